<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>增加角色</title></head>
<body>
<h2>增加角色</h2>
<form action="addRole.action" method="post">
  角色编号 <input type="text" name="id"/><br/>
  角色名称 <input type="text" name="name"/><br/>
  <input type="submit" value="增加"/>
</form>
<a href="roleList.action">返回角色列表</a>
</body>
</html>
