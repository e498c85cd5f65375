<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="ww" uri="/webwork" %>
<html>
<head><title><ww:property value="tableDefine.name"/></title></head>
<body>
<h2><ww:property value="tableDefine.name"/></h2>
<ww:set name="columns" value="tableDefine.findAllVisibleColumns()"/>
<form action="list.action" method="get">
  <input type="hidden" name="tableCode" value="<ww:property value="tableDefine.code"/>"/>
  <input type="hidden" name="pageSize" value="<ww:property value="pageSize"/>"/>
  <select name="key">
    <ww:iterator value="#columns"><option value="<ww:property value="code"/>"><ww:property value="name"/></option></ww:iterator>
  </select>
  <input type="text" name="value"/>
  <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><ww:iterator value="#columns"><th><ww:property value="name"/></th></ww:iterator></tr>
  <ww:iterator value="rowSet" id="row">
  <tr><ww:iterator value="#columns"><td><ww:property value="#row.getValue(code)"/></td></ww:iterator></tr>
  </ww:iterator>
</table>
<p>共 <ww:property value="rowCount"/> 条，第 <ww:property value="pageNo"/> 页</p>
<%-- a new search was stored under the next id of the session's "search" map; a reused one keeps its id --%>
<ww:set name="searchId" value="(#parameters.value != null && #parameters.value[0].length() > 0) ? #session.search.size : (#parameters.searchId == null ? '' : #parameters.searchId[0])"/>
<ww:set name="link" value="'list.action?tableCode=' + tableDefine.code + '&pageSize=' + pageSize + '&searchId=' + #searchId + '&pageNo='"/>
<ww:if test="pageNo > 1"><a href="<ww:property value="#link"/><ww:property value="pageNo - 1"/>">上一页</a></ww:if>
<ww:if test="pageNo * pageSize < rowCount"><a href="<ww:property value="#link"/><ww:property value="pageNo + 1"/>">下一页</a></ww:if>
<a href="showMenu.action">返回菜单</a>
</body>
</html>
