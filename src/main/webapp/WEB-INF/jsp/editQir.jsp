<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<!DOCTYPE html>
<html>
<head><title><c:out value="${title}" /></title></head>
<body>
<h1><c:out value="${title}" /></h1>
<%@ include file="userMessage.jspf" %>
<form:form action="editQir.html" method="post" enctype="multipart/form-data">
	<form:errors path="*" element="div" delimiter="<br/>" />
	<table>
		<tr><th>Headline</th><td><c:out value="${command.headline}" /></td></tr>
		<tr><th>Facility</th><td><c:out value="${command.facility.label}" /></td></tr>
		<tr><th>Vendor</th><td><c:out value="${command.vendor.label}" /></td></tr>
		<tr><th>Submitted Date</th><td><c:out value="${command.submittedDateAsString}" /></td></tr>
		<tr><th>Status</th><td><c:out value="${command.qirStatusType.label}" /></td></tr>
		<tr><th>QIR Type</th><td><c:out value="${command.qirTypes[command.qirType]}" /></td></tr>
		<tr><th>DMP QIR Type</th><td><c:out value="${command.dmpQirTypes[command.dmpQirType]}" /></td></tr>
		<c:if test="${showVendorResponseDueDate}">
			<tr><th>Vendor Response Due Date</th><td><c:out value="${vendorResponseDueDateAsString}" /></td></tr>
		</c:if>
		<tr><th>Cause of Complaint</th><td><form:textarea path="complaint" readonly="${command.readOnly}" /></td></tr>
		<tr><th>Recommendations and Remarks</th><td><form:textarea path="remarks" readonly="${command.readOnly || !enableRemarks}" /></td></tr>
		<tr><th>Vendor Actions</th><td><form:textarea path="vendorActions" readonly="${command.readOnly || !canReply}" /></td></tr>
		<tr><th>Attachments</th><td>
			<c:forEach items="${command.attachments}" var="attachment"><c:out value="${attachment.fileName}" /><br /></c:forEach>
			<c:if test="${!command.readOnly}"><input type="file" name="attachmentFiles" multiple="multiple" /></c:if>
		</td></tr>
	</table>
	<c:if test="${canSubmit}"><input type="submit" name="Update" value="Update" /></c:if>
	<c:if test="${canApprove}"><input type="submit" name="Approve" value="Approve" /></c:if>
	<c:if test="${canWithdraw}"><input type="submit" name="Withdraw" value="Withdraw" /></c:if>
	<c:if test="${canReply}"><input type="submit" name="Reply" value="Reply" /></c:if>
	<c:if test="${canAgree}"><input type="submit" name="Agree" value="Agree" /></c:if>
	<c:if test="${canClose}"><input type="submit" name="Close" value="Close" /></c:if>
	<input type="submit" name="PDF" value="PDF" />
</form:form>
</body>
</html>
