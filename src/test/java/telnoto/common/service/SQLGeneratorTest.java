/*
 * Checks the SQL text SQLGenerator builds for a record of table T, whose numeric ID column is
 * flagged true and used as the key. JUnit makes a new instance per test, so each test starts from
 * a fresh record and column.
 */
package telnoto.common.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import telnoto.common.domain.ColumnDefine;
import telnoto.common.domain.Record;
import telnoto.common.domain.TableDefine;

public class SQLGeneratorTest {
	private final SQLGenerator generator = SQLGenerator.newInstance();
	private final Record record;
	private final ColumnDefine name = new ColumnDefine("NAME", "名称", ColumnDefine.DATATYPE_CHAR, false);

	public SQLGeneratorTest() {
		TableDefine table = new TableDefine();
		table.setCode("T");
		table.addColumn(new ColumnDefine("ID", "编号", ColumnDefine.DATATYPE_NUMBER, true));
		table.addColumn(name);
		record = new Record(table);
	}

	@Test
	public void valuesWithAQuoteAreQuotedAndNumbersChecked() {
		record.setValue("ID", "7");
		record.setValue("NAME", "O'Neil");
		// Single quotes in text are doubled and the number is written bare; update sets only the
		// non-key column and selects the row by ID.
		assertEquals("insert into T(ID,NAME) values(7,'O''Neil')", generator.getInsertStatement(record));
		assertEquals("update T set NAME='O''Neil' where ID=7", generator.getUpdateStatement(record));
		assertEquals("delete from T where ID=7", generator.getDeleteStatement(record));

		record.setValue("NAME", "");
		// With the value empty and no default, the insert writes null.
		name.setDefault(null);
		assertEquals("insert into T(ID,NAME) values(7,null)", generator.getInsertStatement(record));

		record.setValue("ID", "7 or 1=1");
		try {
			generator.getFindByPKStatement(record);
			throw new AssertionError("a numeric column took text");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void whereClauseOnlyForGivenValues() {
		// With no values set, neither statement gets a where clause.
		assertEquals("select * from T", generator.getSelectStatement(record));
		assertEquals("select count(*) from T", generator.getRowCountStatement(record));

		record.setValue("NAME", "a'b");
		assertEquals("select * from T where NAME like '%a''b%'", generator.getSelectStatement(record));
		record.setValue("ID", "3");
		// Here ID is quoted, unlike in insert, and ID's condition comes before NAME's, joined by
		// and.
		assertEquals("select count(*) from T where ID='3' and NAME like '%a''b%'", generator.getRowCountStatement(record));
	}
}
