CREATE TABLE car_models (_id INTEGER PRIMARY KEY, letter TEXT, logo TEXT, brand TEXT, models TEXT);
INSERT INTO car_models VALUES (1, 'A', 'aodi.png', '奥迪', 'A4L');
INSERT INTO car_models VALUES (2, 'A', 'aodi.png', '奥迪', 'A6L');
INSERT INTO car_models VALUES (3, 'B', 'baoma.png', '宝马', '3系');
INSERT INTO car_models VALUES (4, 'B', 'baoma.png', '宝马', '5系');
INSERT INTO car_models VALUES (5, 'B', 'bentian.png', '本田', '雅阁');
INSERT INTO car_models VALUES (6, 'D', 'dazhong.png', '大众', '朗逸');
INSERT INTO car_models VALUES (7, 'D', 'dazhong.png', '大众', '帕萨特');
INSERT INTO car_models VALUES (8, 'F', 'fengtian.png', '丰田', '卡罗拉');
