package gov.va.med.ccht.model.qir;

/**
 * A file attached to a QIR. The content is loaded only where it is needed.
 */
public class QIRAttachment
{
	private final Long id;
	private final String fileName;
	private final byte[] content;

	public QIRAttachment(Long id, String fileName, byte[] content)
	{
		this.id = id;
		this.fileName = fileName;
		this.content = content;
	}

	public Long getId()
	{
		return id;
	}

	public String getFileName()
	{
		return fileName;
	}

	public byte[] getContent()
	{
		return content;
	}
}
