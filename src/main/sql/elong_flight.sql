-- Flight tables of the bundled database res/raw/elong (built by make_elong.py):
-- hot cities (flightrecommend), all cities (city) and airlines (airline). A small data set.
CREATE TABLE flightrecommend (cityId TEXT, cityName TEXT, jianPin TEXT, FLAG TEXT, firstLetter TEXT);
CREATE TABLE city (cityId TEXT, cityName TEXT, jianPin TEXT, FLAG TEXT, firstLetter TEXT);
CREATE TABLE airline (code TEXT, name TEXT);

INSERT INTO flightrecommend VALUES ('BJS', '北京', 'bj', 'B', 'b');
INSERT INTO flightrecommend VALUES ('SHA', '上海', 'sh', 'S', 's');
INSERT INTO flightrecommend VALUES ('CAN', '广州', 'gz', 'G', 'g');
INSERT INTO flightrecommend VALUES ('SZX', '深圳', 'sz', 'S', 's');
INSERT INTO flightrecommend VALUES ('CTU', '成都', 'cd', 'C', 'c');
INSERT INTO flightrecommend VALUES ('HGH', '杭州', 'hz', 'H', 'h');

INSERT INTO city VALUES ('BJS', '北京', 'bj', 'B', 'b');
INSERT INTO city VALUES ('CTU', '成都', 'cd', 'C', 'c');
INSERT INTO city VALUES ('CKG', '重庆', 'cq', 'C', 'c');
INSERT INTO city VALUES ('CSX', '长沙', 'cs', 'C', 'c');
INSERT INTO city VALUES ('DLC', '大连', 'dl', 'D', 'd');
INSERT INTO city VALUES ('CAN', '广州', 'gz', 'G', 'g');
INSERT INTO city VALUES ('HRB', '哈尔滨', 'heb', 'H', 'h');
INSERT INTO city VALUES ('HGH', '杭州', 'hz', 'H', 'h');
INSERT INTO city VALUES ('KMG', '昆明', 'km', 'K', 'k');
INSERT INTO city VALUES ('NKG', '南京', 'nj', 'N', 'n');
INSERT INTO city VALUES ('TAO', '青岛', 'qd', 'Q', 'q');
INSERT INTO city VALUES ('SHA', '上海', 'sh', 'S', 's');
INSERT INTO city VALUES ('SZX', '深圳', 'sz', 'S', 's');
INSERT INTO city VALUES ('SYX', '三亚', 'sy', 'S', 's');
INSERT INTO city VALUES ('TSN', '天津', 'tj', 'T', 't');
INSERT INTO city VALUES ('WUH', '武汉', 'wh', 'W', 'w');
INSERT INTO city VALUES ('SIA', '西安', 'xa', 'X', 'x');
INSERT INTO city VALUES ('XMN', '厦门', 'xm', 'X', 'x');

INSERT INTO airline VALUES ('CA', '中国国航');
INSERT INTO airline VALUES ('MU', '东方航空');
INSERT INTO airline VALUES ('CZ', '南方航空');
INSERT INTO airline VALUES ('HU', '海南航空');
INSERT INTO airline VALUES ('3U', '四川航空');
INSERT INTO airline VALUES ('ZH', '深圳航空');
INSERT INTO airline VALUES ('FM', '上海航空');
INSERT INTO airline VALUES ('MF', '厦门航空');
