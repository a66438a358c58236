/*
 * Holds the role names used across CCHT applications as string constants, grouped by area; each
 * value is the role's full display name rather than a code, so an exact string match must agree in
 * spaces and case.
 */
package gov.va.med.ccht.model;

/**
 * Constants for the role names defined in CCHT applications.
 */
public interface CCHTRoles {

	// ////////////////////////////////////////
	// Roles: System Admin

	public static final String SYSTEM_ADMIN = "System Administrator";

	public static final String NATIONAL_ADMIN = "National Administrator";

	public static final String VISN_ADMIN = "VISN Administrator";

	public static final String FACILITY_ADMIN = "Facility Administrator";

	public static final String APPLICATION_ADMIN = "Application Administrator";

	public static final String MANAGEMENT = "Management";

	// ////////////////////////////////////////
	// Roles: Care Coordinator

	public static final String CARE_COORDINATOR = "Care Coordinator";

	/**
	 * The constant name is shorter than its value, which is Program Support Assistant.
	 */
	public static final String PROGRAM_ASSISTANT = "Program Support Assistant";

	// ////////////////////////////////////////
	// Roles: Vendor

	public static final String VENDOR = "Vendor";

	// ////////////////////////////////////////
	// Roles: NAC

	public static final String NAC = "NAC POC";

	// ////////////////////////////////////////
	// Roles: DMP

	public static final String DMP_ADMIN = "DMP Administrator";

	/**
	 * DMP holds the contributor role, separate from DMP_ADMIN.
	 */
	public static final String DMP = "DMP Contributor";

	public static final String QIR_ORIGINATOR = "QIR Originator";
	
	public static final String REPORTS_ONLY = "Reports Only";

}
