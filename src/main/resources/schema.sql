-- Runs at every start, so each statement may run again.
CREATE TABLE IF NOT EXISTS QIRStatusType (code VARCHAR(10) PRIMARY KEY, name VARCHAR(50) NOT NULL);
CREATE TABLE IF NOT EXISTS QIRType (code VARCHAR(10) PRIMARY KEY, name VARCHAR(50) NOT NULL);
CREATE TABLE IF NOT EXISTS DmpQirType (code VARCHAR(10) PRIMARY KEY, name VARCHAR(50) NOT NULL);
CREATE TABLE IF NOT EXISTS vendor (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS visn (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS facility (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL, visn_id BIGINT REFERENCES visn(id));
CREATE TABLE IF NOT EXISTS app_user (user_name VARCHAR(50) PRIMARY KEY, password VARCHAR(100) NOT NULL, first_name VARCHAR(50), last_name VARCHAR(50),
	vendor_id BIGINT REFERENCES vendor(id), visn_id BIGINT REFERENCES visn(id), facility_id BIGINT REFERENCES facility(id));
CREATE TABLE IF NOT EXISTS role (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(50) NOT NULL UNIQUE, description VARCHAR(255),
	record_created_by VARCHAR(50), record_created_date TIMESTAMP, record_modified_by VARCHAR(50), record_modified_date TIMESTAMP,
	record_modified_count SMALLINT DEFAULT 0 NOT NULL);
CREATE TABLE IF NOT EXISTS permission (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(50) NOT NULL UNIQUE);
CREATE TABLE IF NOT EXISTS role_permission (role_id BIGINT NOT NULL REFERENCES role(id), permission_id BIGINT NOT NULL REFERENCES permission(id),
	PRIMARY KEY (role_id, permission_id));
CREATE TABLE IF NOT EXISTS user_role (user_name VARCHAR(50) NOT NULL REFERENCES app_user(user_name), role_id BIGINT NOT NULL REFERENCES role(id),
	PRIMARY KEY (user_name, role_id));
CREATE TABLE IF NOT EXISTS qir (id BIGINT AUTO_INCREMENT PRIMARY KEY, headline VARCHAR(255), complaint VARCHAR(4000), remarks VARCHAR(4000),
	vendor_actions VARCHAR(4000), status_code VARCHAR(10) NOT NULL REFERENCES QIRStatusType(code), qir_type_code VARCHAR(10) REFERENCES QIRType(code),
	dmp_qir_type_code VARCHAR(10) REFERENCES DmpQirType(code), facility_id BIGINT NOT NULL REFERENCES facility(id),
	vendor_id BIGINT NOT NULL REFERENCES vendor(id), submitted_by VARCHAR(50), submitted_date TIMESTAMP, vendor_response_due_date DATE);
CREATE TABLE IF NOT EXISTS qir_attachment (id BIGINT AUTO_INCREMENT PRIMARY KEY, qir_id BIGINT NOT NULL REFERENCES qir(id), file_name VARCHAR(255),
	content BLOB);
CREATE TABLE IF NOT EXISTS ModalityType (id BIGINT AUTO_INCREMENT PRIMARY KEY, modality_id INT NOT NULL, name VARCHAR(100) NOT NULL);

MERGE INTO QIRStatusType KEY (code) VALUES ('1', 'New'), ('2', 'Approved'), ('3', 'Closed'), ('4', 'Withdrawn'), ('5', 'Replied'), ('6', 'Agreed');
MERGE INTO permission (name) KEY (name) VALUES ('Approve QIR'), ('Create QIR'), ('Withdraw QIR'), ('Reply QIR'), ('Update QIR'), ('Close QIR'), ('Agree QIR');
MERGE INTO role (name) KEY (name) VALUES ('System Administrator'), ('National Administrator'), ('VISN Administrator'), ('Facility Administrator'),
	('Application Administrator'), ('Management'), ('Care Coordinator'), ('Program Support Assistant'), ('Vendor'), ('NAC POC'), ('DMP Administrator'),
	('DMP Contributor'), ('QIR Originator'), ('Reports Only');
