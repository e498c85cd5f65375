/*
 * Drives EntityManager, OrganizationDao and PermissionDao straight from the Spring context against
 * the seeded database. The first test inserts, updates and deletes one ORGMNG row through a Record
 * built on the table definition read by its code. The second reads an organization and the
 * permission groups by user and by group, then saves a user's permissions.
 */
package telnoto.common.service;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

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
		// Five seeded rows plus the inserted one; the delete below brings the count back to 5.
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
		String all = "[系统管理: 用户管理 角色管理 修改密码, 基础数据: 机构管理 柜员管理]";
		assertEquals(all, describe(permissionDao.findByUserCode("admin")));
		assertEquals(all, describe(permissionDao.findByGroupId("1")));

		// savePermission replaces admin's own modules with the one module given, by id alone,
		// while group 1's set is read back unchanged.
		permissionDao.savePermission("admin", Collections.singletonList(new Module("5", null)));
		assertEquals("[基础数据: 柜员管理]", describe(permissionDao.findByUserCode("admin")));
		assertEquals(all, describe(permissionDao.findByGroupId("1")));
	}
}
