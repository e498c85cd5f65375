INSERT INTO ORGMNG VALUES
  ('0001', '总行', '100032', '北京市西城区金融大街1号', '王建国', '010-66101001'),
  ('0101', '东城支行', '100010', '北京市东城区东四北大街18号', '李红', '010-64012233'),
  ('0102', '西城支行', '100035', '北京市西城区西直门南大街6号', '赵明', '010-66183344'),
  ('0103', '海淀支行', '100080', '北京市海淀区中关村大街27号', '陈静', '010-62565566'),
  ('0104', '朝阳支行', '100020', '北京市朝阳区建国路88号', '刘洋', '010-65827788');

INSERT INTO TELLERMNG VALUES
  ('T0001', '张伟', '0001'),
  ('T0002', '王芳', '0001'),
  ('T0101', '李娜', '0101'),
  ('T0102', '刘强', '0101'),
  ('T0201', '陈磊', '0102'),
  ('T0301', '杨敏', '0103'),
  ('T0401', '黄勇', '0104');

INSERT INTO USERGROUPS VALUES (1, '系统管理员');

-- PASSWORD holds UserDaoImpl.digest('admin', 'admin'): the password is admin
INSERT INTO USERS VALUES ('admin', '0001', '管理员', 'fsMCxb2TS+zh41YCuRIhMpbkgwnaSjk4Xd9iXLkqhik=', 1, '1', CURRENT_DATE, '0001');

INSERT INTO MODULEGROUPS VALUES (1, '系统管理'), (2, '基础数据');

INSERT INTO MODULES VALUES
  (1, '用户管理', 'userList.action', 1, 1),
  (2, '角色管理', 'roleList.action', 1, 2),
  (3, '修改密码', 'password.jsp', 1, 3),
  (4, '机构管理', 'list.action?tableCode=ORGMNG', 2, 4),
  (5, '柜员管理', 'list.action?tableCode=TELLERMNG', 2, 5);

INSERT INTO PERMISSIONS VALUES ('admin', 1), ('admin', 2), ('admin', 3), ('admin', 4), ('admin', 5);

INSERT INTO GROUPPERMISSION VALUES (1, 1), (1, 2), (1, 3), (1, 4), (1, 5);
