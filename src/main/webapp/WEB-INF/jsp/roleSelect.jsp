<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>Roles</title></head>
<body>
<h1>Roles</h1>
<%@ include file="userMessage.jspf" %>
<ul id="roles"></ul>
<a href="roleEdit.html">New role</a>
<script>
	fetch('roles').then(function(response) { return response.json(); }).then(function(data) {
		data.roles.forEach(function(role) {
			var link = document.createElement('a');
			link.href = 'roleEdit.html?roleId=' + role.id;
			link.textContent = role.name;
			var item = document.createElement('li');
			item.appendChild(link);
			document.getElementById('roles').appendChild(item);
		});
	});
</script>
</body>
</html>
