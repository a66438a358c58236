// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.security;

public class Application
{
}
