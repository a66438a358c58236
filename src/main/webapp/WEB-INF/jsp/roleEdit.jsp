<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<!DOCTYPE html>
<html>
<head><title>Role</title></head>
<body>
<h1>Role</h1>
<form:form action="roleEdit.html" method="post">
	<p>Name <form:input path="name" /></p>
	<p>Description <form:input path="description" /></p>
	<c:forEach items="${permissionCheckBoxes}" var="permission">
		<label><input type="checkbox" name="selectedPermissions" value="<c:out value='${permission.key.name}' />" ${permission.value ? 'checked="checked"' : ''} />
			<c:out value="${permission.key.name}" /></label><br />
	</c:forEach>
	<%-- Sent always, so that no ticked box reaches the form as no permissions. --%>
	<input type="hidden" name="_selectedPermissions" value="on" />
	<input type="submit" value="Save" />
</form:form>
<a href="roleSelect.html">Roles</a>
</body>
</html>
