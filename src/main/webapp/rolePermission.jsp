<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>角色权限</title></head>
<body>
<h2>角色 <ww:property value="role.name"/> 的权限</h2>
<form action="modifyRolePermission.action" method="post">
  <input type="hidden" name="id" value="<ww:property value="role.id"/>"/>
  <ww:iterator value="roles">
    <input type="checkbox" name="checkbox_modify" value="<ww:property value="module.id"/>" <ww:if test="checked == 'true'">checked</ww:if>/>
    <ww:property value="module.name"/><br/>
  </ww:iterator>
  <input type="submit" value="保存"/>
</form>
<a href="roleList.action">返回角色列表</a>
</body>
</html>
