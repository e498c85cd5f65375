package telnoto.common.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import telnoto.common.domain.Module;
import telnoto.common.domain.Record;
import telnoto.common.domain.TableDefine;
import telnoto.common.web.ActionTestSupport;

/**
 * The service calls that no screen reaches yet, through the beans of applicationContext.xml.
 */
public class ServicesTest extends ActionTestSupport {

	@Test
	public void entityManagerWritesAndReadsRecordsOfADefinedTable() {
		EntityManager entityManager = (EntityManager) context.getBean("entityManager");
		TableDefine orgs = ((TableDefineDao) context.getBean("tableDefineDao")).findDefineByCode("ORGMNG");
		Record record = new Record(orgs);
		record.setValue("ORGCODE", "0999");
		record.setValue("ORGNAME", "O'Brien 支行");
		entityManager.insert(record);
		assertEquals(6, entityManager.selectAll(orgs).size());
		assertEquals("O'Brien 支行", entityManager.findByPK(record).getValue("ORGNAME"));

		record.setValue("PHONE", "010-1234");
		entityManager.update(record);
		Record found = entityManager.findByPK(record);
		assertEquals("O'Brien 支行 010-1234", found.getValue("ORGNAME") + " " + found.getValue("PHONE"));

		entityManager.delete(record);
		assertEquals(5, entityManager.selectAll(orgs).size());
	}

	@Test
	public void organizationAndPermissionLookupsAndSave() {
		assertEquals("东城支行", ((OrganizationDao) context.getBean("organizationDao")).findByOrgCode("0101").getOrgName());

		PermissionDao permissionDao = (PermissionDao) context.getBean("permissionDao");
		String all = "[1 系统管理: 1 2 3, 2 基础数据: 4 5]";
		assertEquals(all, describe(permissionDao.findByUserCode("admin")));
		assertEquals(all, describe(permissionDao.findByGroupId("1")));

		permissionDao.savePermission("admin", Collections.singletonList(new Module("5", null)));
		assertEquals("[2 基础数据: 5]", describe(permissionDao.findByUserCode("admin")));
		assertEquals(all, describe(permissionDao.findByGroupId("1")));
	}

	private static String describe(Collection groups) {
		List list = new ArrayList();
		for (Iterator itr = groups.iterator(); itr.hasNext();) {
			Module group = (Module) itr.next();
			StringBuffer text = new StringBuffer(group.getId() + " " + group.getName() + ":");
			for (Iterator children = group.getChildModules().iterator(); children.hasNext();) {
				text.append(' ').append(((Module) children.next()).getId());
			}
			list.add(text);
		}
		return list.toString();
	}
}
