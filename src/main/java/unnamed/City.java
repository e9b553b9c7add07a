/*
 * Row model for a city picker list. Each instance is either a header (TYPE_HEADER) or an item
 * (TYPE_ITEM) and carries a display name plus a short code in jianPin, whose first character
 * drives section grouping. getHotCities returns a fixed list: two header rows coded '#', then
 * items in ascending code order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 城市
 */

	public class City {
	
	/**
	 * These values are compared against getType() when list sections are built.
	 */
	public static final int TYPE_HEADER = 0;
	
	public static final int TYPE_ITEM = 1;
		
	public static final String SECTION_TITLE = "热门城市";
	
	/**
	 * Holds the same title as SECTION_TITLE, split over two lines.
	 */
	public static final String SECTION_TITLE_WRAPPED = "热门\n城市";
	
	private String id;
	
	private String name;
	
	private String jianPin;

	private String flag;
	
	private String firstLetter;
	
	private int type;
	
	/**
	 * The no-argument constructor leaves every string null and type 0, which equals TYPE_HEADER.
	 */
	City() {
	}
	
	/**
	 * This short form sets id to an empty string and leaves flag and firstLetter null.
	 */
	public City(String name, String jianPin, int type) {
		this.id = "";
		this.name = name;
		this.jianPin = jianPin;
		this.type = type;
	}
	
	public City(String id, String name, String jianPin, String flag, String firstLetter,
			        int type) {
		this.id = id;
		this.name = name;
		this.jianPin = jianPin;
		this.flag = flag;
		this.firstLetter = firstLetter;
		this.type = type;
	}
	
	/**
	 * A new raw list is built on each call. Items with the same first code letter sit next to each
	 * other (CZ even appears twice), which section grouping relies on since it compares each row
	 * with the previous one.
	 */
	public static ArrayList getHotCities() {
		ArrayList hotCities = new ArrayList();			
		hotCities.add(new City("北京", "#", City.TYPE_HEADER));
		hotCities.add(new City("上海", "#", City.TYPE_HEADER));
		hotCities.add(new City("安顺", "AS", City.TYPE_ITEM));
		hotCities.add(new City("安徽", "AH", City.TYPE_ITEM));
		hotCities.add(new City("北京", "BJ", City.TYPE_ITEM));
		hotCities.add(new City("包头", "BT", City.TYPE_ITEM));
		hotCities.add(new City("滨州", "BZ", City.TYPE_ITEM));
		hotCities.add(new City("长春", "CC", City.TYPE_ITEM));
		hotCities.add(new City("常德", "CD", City.TYPE_ITEM));
		hotCities.add(new City("从化", "CH", City.TYPE_ITEM));
		hotCities.add(new City("重庆", "CQ", City.TYPE_ITEM));
		hotCities.add(new City("常熟", "CS", City.TYPE_ITEM));
		hotCities.add(new City("常州", "CZ", City.TYPE_ITEM));
		hotCities.add(new City("郴州", "CZ", City.TYPE_ITEM));
		hotCities.add(new City("丹东", "DD", City.TYPE_ITEM));
		hotCities.add(new City("大连", "DL", City.TYPE_ITEM));				
		hotCities.add(new City("大庆", "DQ", City.TYPE_ITEM));
		hotCities.add(new City("德州", "DZ", City.TYPE_ITEM));					
		return hotCities;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getJianPin() {
		return jianPin;
	}
	
	public String getFlag() {
		return flag;
	}
	
	public String getFirstLetter() {
		return firstLetter;
	}
		
	public int getType() {
		return type;
	}
}
