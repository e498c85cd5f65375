<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>登录</title></head>
<body>
<h2>登录</h2>
<p><ww:property value="message"/></p>
<form action="authenticate.action" method="post">
  用户名 <input type="text" name="userCode"/><br/>
  密码 <input type="password" name="password"/><br/>
  <input type="submit" value="登录"/>
</form>
</body>
</html>
