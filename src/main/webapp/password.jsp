<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>修改密码</title></head>
<body>
<h2>修改密码</h2>
<p><ww:property value="message"/></p>
<form action="changePassword.action" method="post">
  原密码 <input type="password" name="oldPassword"/><br/>
  新密码 <input type="password" name="newPassword"/><br/>
  <input type="submit" value="修改"/>
</form>
<a href="showMenu.action">返回菜单</a>
</body>
</html>
