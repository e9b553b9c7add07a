-- Hotel tables of the bundled database res/raw/elong: hotel cities (hotel), the banks of the
-- guarantee card (credit_card_type) and the ID types of its holder (credit_idcard_type). Small data.
CREATE TABLE hotel (cityId TEXT, cityName TEXT, jianPin TEXT, FLAG TEXT, firstLetter TEXT);
CREATE TABLE credit_card_type (Id TEXT, Name TEXT);
CREATE TABLE credit_idcard_type (cardId TEXT, cardType TEXT);

INSERT INTO hotel VALUES ('0101', '北京', 'bj', 'B', 'b');
INSERT INTO hotel VALUES ('0102', '包头', 'bt', 'B', 'b');
INSERT INTO hotel VALUES ('0201', '上海', 'sh', 'S', 's');
INSERT INTO hotel VALUES ('0202', '深圳', 'sz', 'S', 's');
INSERT INTO hotel VALUES ('0203', '苏州', 'sz', 'S', 's');
INSERT INTO hotel VALUES ('0301', '广州', 'gz', 'G', 'g');
INSERT INTO hotel VALUES ('0302', '桂林', 'gl', 'G', 'g');
INSERT INTO hotel VALUES ('0401', '成都', 'cd', 'C', 'c');
INSERT INTO hotel VALUES ('0402', '重庆', 'cq', 'C', 'c');
INSERT INTO hotel VALUES ('0403', '长沙', 'cs', 'C', 'c');
INSERT INTO hotel VALUES ('0501', '杭州', 'hz', 'H', 'h');
INSERT INTO hotel VALUES ('0502', '哈尔滨', 'heb', 'H', 'h');
INSERT INTO hotel VALUES ('0601', '南京', 'nj', 'N', 'n');
INSERT INTO hotel VALUES ('0701', '西安', 'xa', 'X', 'x');
INSERT INTO hotel VALUES ('0702', '厦门', 'xm', 'X', 'x');
INSERT INTO hotel VALUES ('0801', '天津', 'tj', 'T', 't');
INSERT INTO hotel VALUES ('0901', '武汉', 'wh', 'W', 'w');
INSERT INTO hotel VALUES ('1001', '大连', 'dl', 'D', 'd');
INSERT INTO hotel VALUES ('1101', '昆明', 'km', 'K', 'k');
INSERT INTO hotel VALUES ('1201', '青岛', 'qd', 'Q', 'q');

INSERT INTO credit_card_type VALUES ('1', '中国工商银行');
INSERT INTO credit_card_type VALUES ('2', '中国建设银行');
INSERT INTO credit_card_type VALUES ('3', '中国银行');
INSERT INTO credit_card_type VALUES ('4', '中国农业银行');
INSERT INTO credit_card_type VALUES ('5', '招商银行');
INSERT INTO credit_card_type VALUES ('6', '交通银行');

INSERT INTO credit_idcard_type VALUES ('0', '身份证');
INSERT INTO credit_idcard_type VALUES ('1', '护照');
INSERT INTO credit_idcard_type VALUES ('2', '军官证');
INSERT INTO credit_idcard_type VALUES ('3', '港澳通行证');
