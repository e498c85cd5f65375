/*
 * Builds fixed table definitions in memory, with no database access. TELLERMNG yields the teller
 * definition from getTeller, and every other code yields the ORGMNG definition. Each definition
 * lists its columns in order, passes true as the last ColumnDefine argument only for its first
 * column, and is marked query-only.
 */
package telnoto.common.impl;

import telnoto.common.domain.ColumnDefine;
import telnoto.common.domain.TableDefine;
import telnoto.common.service.TableDefineDao;

public class TableDefineDaoImpl implements TableDefineDao {
	public TableDefineDaoImpl() {
		super();
	}

	public TableDefine findDefineByCode(String tableCode) {
		// The match ignores case, so "tellermng" also selects the teller definition; a null code
		// throws NullPointerException.
		if(tableCode.equalsIgnoreCase("TELLERMNG")){
			return getTeller();
		}
		// Reached for any other code, including unknown ones, so callers never get null.
		TableDefine tableDefine = new TableDefine();
		tableDefine.setCode("ORGMNG");
		tableDefine.setName("机构管理");
		
		ColumnDefine columnDefine = new ColumnDefine("ORGCODE","机构代码",ColumnDefine.DATATYPE_CHAR,true);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("ORGNAME","机构名称",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("POSTALCODE","邮编",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("ADDRESS","地址",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("PRINCIPAL","负责人",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("PHONE","电话",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		tableDefine.setQueryOnly(true);
		
		return tableDefine;
	}
	/**
	 * Builds a new object on each call, so a caller can change the result without affecting later
	 * calls.
	 */
	private TableDefine getTeller(){
		TableDefine tableDefine = new TableDefine();
		tableDefine.setCode("TELLERMNG");
		tableDefine.setName("柜员管理");
		
		ColumnDefine columnDefine = new ColumnDefine("TELLERCODE","柜员代号",ColumnDefine.DATATYPE_CHAR,true);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("TELLERNAME","柜员名称",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		columnDefine = new ColumnDefine("ORGCODE","所属机构代码",ColumnDefine.DATATYPE_CHAR,false);
		tableDefine.addColumn(columnDefine);
		
		tableDefine.setQueryOnly(true);
		
		return tableDefine;
	}
}
