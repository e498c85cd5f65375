<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>用户权限</title></head>
<body>
<h2>用户 <ww:property value="user.name"/> 的权限</h2>
<form action="modifyPermission.action" method="post">
  <input type="hidden" name="code" value="<ww:property value="user.code"/>"/>
  <ww:iterator value="roles">
    <input type="checkbox" name="checkbox_modify" value="<ww:property value="module.id"/>" <ww:if test="checked == 'true'">checked</ww:if>/>
    <ww:property value="module.name"/><br/>
  </ww:iterator>
  <input type="submit" value="保存"/>
</form>
<a href="userList.action">返回用户列表</a>
</body>
</html>
