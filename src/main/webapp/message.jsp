<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>提示</title></head>
<body>
<p><ww:property value="message"/></p>
<a href="userList.action">用户管理</a> <a href="roleList.action">角色管理</a> <a href="showMenu.action">返回菜单</a>
</body>
</html>
