<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>修改用户</title></head>
<body>
<h2>修改用户</h2>
<form action="modifyUser.action" method="post">
  <input type="hidden" name="code" value="<ww:property value="user.code"/>"/>
  用户代码 <ww:property value="user.code"/><br/>
  用户名 <input type="text" name="name" value="<ww:property value="user.name"/>"/><br/>
  角色 <select name="id">
    <ww:iterator value="roleList"><option value="<ww:property value="id"/>" <ww:if test="id == user.userGroup_id">selected</ww:if>><ww:property value="name"/></option></ww:iterator>
  </select><br/>
  机构 <select name="orgCode">
    <ww:iterator value="orgList"><option value="<ww:property value="orgCode"/>" <ww:if test="orgCode == user.orgCode">selected</ww:if>><ww:property value="orgName"/></option></ww:iterator>
  </select><br/>
  <input type="submit" value="修改"/>
</form>
<a href="userList.action">返回用户列表</a>
</body>
</html>
