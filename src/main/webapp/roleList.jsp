<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>角色管理</title></head>
<body>
<h2>角色管理</h2>
<form action="removeRole.action" method="post">
<table border="1">
  <tr><th></th><th>角色编号</th><th>角色名称</th><th></th></tr>
  <ww:iterator value="roleList">
  <tr>
    <td><input type="checkbox" name="id<ww:property value="id"/>"/></td>
    <td><ww:property value="id"/></td>
    <td><ww:property value="name"/></td>
    <td><a href="showRolePermission.action?id=<ww:property value="id"/>">权限</a></td>
  </tr>
  </ww:iterator>
</table>
<input type="submit" value="删除选中的角色"/>
</form>
<a href="toAddRole.action">增加角色</a> <a href="showMenu.action">返回菜单</a>
</body>
</html>
