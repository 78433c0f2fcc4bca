-- The tables and sequences the shared code uses, in plain SQL. Oracle: SYS_SEQ (DBMgr.getSystemSequence).
-- SQL Server: eldanex_sequences (SequenceHelper's table path). Both: SOLR_MONITOR_TABLE (the HA search servers).
CREATE SEQUENCE SYS_SEQ START WITH 1;
CREATE TABLE eldanex_sequences (sequence_name VARCHAR(64) PRIMARY KEY, current_value BIGINT NOT NULL);
INSERT INTO eldanex_sequences (sequence_name, current_value) VALUES ('SYS_SEQ', 0);
CREATE TABLE SOLR_MONITOR_TABLE (URL VARCHAR(255) NOT NULL, SOLR_TYPE CHAR(1) NOT NULL);
