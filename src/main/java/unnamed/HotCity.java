/*
 * A plain value type for one city entry, with a type flag of TYPE_HOT or TYPE_NORMAL, plus a
 * static builder for a fixed list. The list starts with two TYPE_HOT entries whose code is "#",
 * followed by TYPE_NORMAL entries ordered by the code's initial letter. Codes are not unique ("CZ"
 * appears twice), and one name appears as both a hot and a normal entry.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 热门城市
 */
public class HotCity {

	/**
	 * The only two values the type field takes in the shown constructors and list.
	 */
	public static final int TYPE_HOT = 0;
	public static final int TYPE_NORMAL = 1;
	
	public static final String HOT_CITY_TITLE = "热门城市";
	/**
	 * The same title with a line break between its two halves.
	 */
	public static final String HOT_CITY_TITLE_WRAPPED = "热门\n城市";
	
	private String province;
	private String cityName;
	private String cityCode;
	private String county;
	private String pinyin;
	// 热门城市类型
	private int type;

	/**
	 * Leaves every field null and type at 0, which equals TYPE_HOT.
	 */
	HotCity() {
	}

	public HotCity(String cityName, String cityCode, int type) {
		super();

		// This shorter constructor sets province to "" but leaves county and pinyin null.
		this.province = "";
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.type = type;
	}

	public HotCity(String province, String cityName, String cityCode,
			String county, String pinyin, int type) {
		super();

		this.province = province;
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.county = county;
		this.pinyin = pinyin;
		this.type = type;
	}

	/**
	 * 构建热门城市列表
	 * 
	 * @return
	 */
	public static ArrayList buildCityList() {
		// A raw ArrayList is returned, so callers must cast each element to HotCity.
		ArrayList<HotCity> cityList = new ArrayList<HotCity>();
		// Hot entries share the code "#", so a code alone does not pick out a city.
		cityList.add(new HotCity("北京", "#", TYPE_HOT));
		cityList.add(new HotCity("上海", "#", TYPE_HOT));
		cityList.add(new HotCity("安顺", "AS", TYPE_NORMAL));
		cityList.add(new HotCity("安徽", "AH", TYPE_NORMAL));
		cityList.add(new HotCity("北京", "BJ", TYPE_NORMAL));
		cityList.add(new HotCity("包头", "BT", TYPE_NORMAL));
		cityList.add(new HotCity("滨州", "BZ", TYPE_NORMAL));
		cityList.add(new HotCity("长春", "CC", TYPE_NORMAL));
		cityList.add(new HotCity("常德", "CD", TYPE_NORMAL));
		cityList.add(new HotCity("从化", "CH", TYPE_NORMAL));
		cityList.add(new HotCity("重庆", "CQ", TYPE_NORMAL));
		cityList.add(new HotCity("常熟", "CS", TYPE_NORMAL));
		cityList.add(new HotCity("常州", "CZ", TYPE_NORMAL));
		cityList.add(new HotCity("郴州", "CZ", TYPE_NORMAL));
		cityList.add(new HotCity("丹东", "DD", TYPE_NORMAL));
		cityList.add(new HotCity("大连", "DL", TYPE_NORMAL));
		cityList.add(new HotCity("大庆", "DQ", TYPE_NORMAL));
		cityList.add(new HotCity("德州", "DZ", TYPE_NORMAL));

		return cityList;
	}

	public String getProvince() {
		return province;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCounty() {
		return county;
	}

	public String getPinyin() {
		return pinyin;
	}

	public int getType() {
		return type;
	}
}
