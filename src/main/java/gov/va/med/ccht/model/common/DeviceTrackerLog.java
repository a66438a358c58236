package gov.va.med.ccht.model.common;

/**
 * Only an interface names this type so far.
 */
public class DeviceTrackerLog
{
}
