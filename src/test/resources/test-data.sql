DELETE FROM qir_attachment;
DELETE FROM qir;
DELETE FROM user_role;
DELETE FROM app_user;
DELETE FROM role_permission WHERE role_id IN (SELECT id FROM role WHERE name LIKE 'Test %');
DELETE FROM role WHERE name LIKE 'Test %';
DELETE FROM ModalityType;
MERGE INTO visn KEY (id) VALUES (1, 'VISN 1');
MERGE INTO facility KEY (id) VALUES (1, 'Boston', 1);
MERGE INTO vendor KEY (id) VALUES (1, 'Acme');
INSERT INTO app_user (user_name, password, first_name, last_name, facility_id) VALUES ('ann', '{noop}secret', 'Ann', 'Smith', 1);
INSERT INTO role (name) VALUES ('Test QIR Staff');
INSERT INTO role_permission SELECT r.id, p.id FROM role r, permission p WHERE r.name = 'Test QIR Staff' AND p.name IN ('Approve QIR', 'Withdraw QIR');
INSERT INTO user_role SELECT 'ann', id FROM role WHERE name = 'Test QIR Staff';
INSERT INTO qir (id, headline, complaint, status_code, facility_id, vendor_id, submitted_by)
	VALUES (1, 'Scale reads wrong', 'Off by 2 kg', '1', 1, 1, 'ann');
