<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title>菜单</title></head>
<body>
<h2>菜单</h2>
<ww:iterator value="grantedModules">
  <h3><ww:property value="name"/></h3>
  <ul>
  <ww:iterator value="childModules">
    <li><a href="<ww:property value="url"/>"><ww:property value="name"/></a></li>
  </ww:iterator>
  </ul>
</ww:iterator>
<a href="login.action">重新登录</a>
</body>
</html>
