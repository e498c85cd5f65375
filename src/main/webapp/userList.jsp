<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>用户管理</title></head>
<body>
<h2>用户管理</h2>
<p><ww:property value="message"/></p>
<form action="removeUser.action" method="post">
<table border="1">
  <tr><th></th><th>用户代码</th><th>用户名</th><th>角色</th><th>机构</th><th></th></tr>
  <ww:iterator value="userList">
  <tr>
    <td><input type="checkbox" name="id<ww:property value="code"/>"/></td>
    <td><ww:property value="code"/></td>
    <td><ww:property value="name"/></td>
    <td><ww:property value="role.name"/></td>
    <td><ww:property value="org.orgName"/></td>
    <td><a href="toModifyUser.action?code=<ww:property value="code"/>">修改</a>
      <a href="showPermission.action?code=<ww:property value="code"/>">权限</a></td>
  </tr>
  </ww:iterator>
</table>
<input type="submit" value="删除选中的用户"/>
</form>
<a href="toAddUser.action">增加用户</a> <a href="showMenu.action">返回菜单</a>
</body>
</html>
