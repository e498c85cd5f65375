<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>增加用户</title></head>
<body>
<h2>增加用户</h2>
<form action="addUser.action" method="post">
  用户代码 <input type="text" name="code"/><br/>
  用户名 <input type="text" name="name"/><br/>
  密码 <input type="password" name="password"/><br/>
  角色 <select name="id">
    <ww:iterator value="roleList"><option value="<ww:property value="id"/>"><ww:property value="name"/></option></ww:iterator>
  </select><br/>
  机构 <select name="orgCode">
    <ww:iterator value="orgList"><option value="<ww:property value="orgCode"/>"><ww:property value="orgName"/></option></ww:iterator>
  </select><br/>
  <input type="submit" value="增加"/>
</form>
<a href="userList.action">返回用户列表</a>
</body>
</html>
