package com.zalnelix.phone.android.hotel;

import static com.zalnelix.phone.android.hotel.HotelTest.alert;
import static com.zalnelix.phone.android.hotel.HotelTest.click;
import static com.zalnelix.phone.android.hotel.HotelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;
import com.zalnelix.phone.android.qunaer.view.OrderHotelDetail;
import com.zalnelix.phone.android.qunaer.view.OrderHotelList;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import testsupport.Wait;
import unnamed.HotelDao;

@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {
	@Before
	public void setUp() {
		Wait.startServer();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Opens the detail for the given number of nights and books the room at child index room of
	 * rooms_main.
	 */
	static HotelOrderEditor editor(int room, int nights) {
		HotelDetail d = HotelTest.detail(nights);
		((LinearLayout) d.findViewById(R.id.rooms_main)).getChildAt(room).findViewById(R.id.room_book).performClick();
		return Robolectric.buildActivity(HotelOrderEditor.class, shadowOf(d).getNextStartedActivity()).setup().get();
	}

	static void type(Activity a, int id, String s) {
		type(a.getWindow().getDecorView(), id, s);
	}

	static void type(View v, int id, String s) {
		((TextView) v.findViewById(id)).setText(s);
	}

	/** Fills the editor for the given rooms and submits it; answers the confirm screen's intent. */
	static Intent fill(HotelOrderEditor e, int rooms) {
		e.findViewById(R.id.layout_order_room_count).performClick();
		// List positions count from 0, so this clicks rooms - 1; three rooms clicks position 2.
		click((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.choose_list_items), rooms - 1);
		type(e, R.id.edit_guest_name_first_row, "张三");
		// The number typed here reaches the request as ConnectorMobile.
		type(e, R.id.edit_order_contact_name, "13800138000");
		LinearLayout guests = (LinearLayout) e.findViewById(R.id.layout_guest_rows);
		// Fills one guest name per room; rows beyond the room count stay empty.
		for (int i = 0; i < rooms; i++) {
			type(guests.getChildAt(i), R.id.guest_name, "客人" + (i + 1));
		}
		e.findViewById(R.id.button_order_submit).performClick();
		return shadowOf(e).getNextStartedActivity();
	}

	@Test
	public void orderEditorChecksTheFieldsAndOpensTheConfirm() {
		HotelOrderEditor e = editor(0, 1);
		e.findViewById(R.id.button_order_submit).performClick();
		// Fields are checked in this order: contact name, then a valid mobile, then a guest for
		// every room.
		assertEquals("请填写联系人姓名！", alert());
		type(e, R.id.edit_guest_name_first_row, "张三");
		type(e, R.id.edit_order_contact_name, "12345");
		e.findViewById(R.id.button_order_submit).performClick();
		assertEquals("请正确填写联系人手机号码！", alert());
		e.findViewById(R.id.layout_order_room_count).performClick();
		// Position 2 means three rooms, so guest rows 0–2 show and row 3 is gone.
		click((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.choose_list_items), 2);
		LinearLayout guests = (LinearLayout) e.findViewById(R.id.layout_guest_rows);
		assertEquals(View.VISIBLE, guests.getChildAt(2).getVisibility());
		assertEquals(View.GONE, guests.getChildAt(3).getVisibility());
		e.findViewById(R.id.layout_order_arrive_time).performClick();
		// Position 6 is 18:00 - 21:00, which is sent as ArriveTimeEarly with hour 18.
		click((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.choose_list_items), 6);
		assertEquals("18:00 - 21:00", text(e, R.id.text_order_arrive_time));
		type(e, R.id.edit_order_contact_name, "13800138000");
		type(e, R.id.edit_info_notes, "无烟房");
		type(guests.getChildAt(0), R.id.guest_name, "客人1");
		e.findViewById(R.id.button_order_submit).performClick();
		// One guest name for three rooms is refused.
		assertEquals("请填写入住信息，您需要为每间房间分别填写入住人！", alert());
		Intent confirm = fill(e, 3);
		assertEquals(HotelOrderConfirm.class.getName(), confirm.getComponent().getClassName());
		GenerateHotelOrderReq req = (GenerateHotelOrderReq) confirm.getSerializableExtra("GenerateHotelOrderReq");
		assertEquals(3, req.RoomCount);
		// Three rooms for one night at 880 each: 3 × 880 = 2640.
		assertEquals(2640f, req.TotalPrice, 0.01);
		assertEquals("13800138000", req.ConnectorMobile);
		assertEquals("无烟房", req.NotesToHotel);
		assertEquals(18, unnamed.CommonUtils.getInstance().parseJsonDate(req.ArriveTimeEarly).getHours());
	}

	static Intent waitStarted(Activity a) {
		// peek does not consume the intent, so getNextStartedActivity can still return it.
		Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void orderWithoutGuaranteeIsBookedSavedAndShown() {
		HotelOrderConfirm c = Robolectric.buildActivity(HotelOrderConfirm.class, fill(editor(0, 1), 2)).setup().get();
		assertEquals("客人1|客人2", text(c, R.id.text_guest_names));
		assertEquals("无需担保", text(c, R.id.text_hotel_vouch_type));
		assertEquals("到店付款", text(c, R.id.text_pay_type_name));
		assertEquals(View.GONE, c.findViewById(R.id.layout_show_vouch_type).getVisibility());
		c.findViewById(R.id.layout_submit).performClick();
		Intent result = waitStarted(c);
		assertEquals(HotelOrderResult.class.getName(), result.getComponent().getClassName());
		// This test sets no login, so the order is sent and stored under uid 0.
		assertEquals("0", HotelTest.last("hotel_order").params.get("uid"));
		ArrayList rows = new ArrayList();
		new HotelDao(c).queryOrders("0", rows);
		// The newest order is the last row.
		Map row = (Map) rows.get(rows.size() - 1);
		assertEquals("北京王府井大酒店", row.get("hotel_name"));
		HotelOrderResult r = Robolectric.buildActivity(HotelOrderResult.class, result).setup().get();
		assertEquals("订单号：" + row.get("order_no"), text(r, R.id.hotel_order_result_order_num));
		// Two rooms for one night at 880 each: 1760.
		assertTrue(text(r, R.id.hotel_order_price).contains("1760.0"));
		r.findViewById(R.id.hotel_order_result_ok).performClick();
		Intent home = shadowOf(r).getNextStartedActivity();
		assertEquals(GridviewPageMain.class.getName(), home.getComponent().getClassName());
		// With CLEAR_TOP, the existing home screen comes forward instead of a new one being
		// stacked on top.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void guaranteedOrderIsPaidByCreditCard() {
		HotelOrderConfirm c = Robolectric.buildActivity(HotelOrderConfirm.class, fill(editor(1, 3), 2)).setup().get();
		assertEquals("信用卡担保", text(c, R.id.text_pay_type_name));
		// Room 1 costs 1680, so two rooms for three nights is 1680 × 2 × 3 = 10080. The guarantee
		// shown equals one room's nightly price.
		assertEquals("￥10080.0", text(c, R.id.text_hotel_price));
		assertEquals(View.VISIBLE, c.findViewById(R.id.layout_show_vouch_money).getVisibility());
		assertEquals("￥1680.0", text(c, R.id.text_hotel_vouch_money));
		c.findViewById(R.id.layout_submit).performClick();
		CreditCardLayout card = Robolectric.buildActivity(CreditCardLayout.class, shadowOf(c).getNextStartedActivity()).setup().get();
		assertEquals("￥10080.0", text(card, R.id.credit_card_layout_total_price));
		card.findViewById(R.id.credit_card_layout_pay).performClick();
		assertEquals("请填写完全信用卡资料！", alert());
		card.findViewById(R.id.credit_card_layout_bank).performClick();
		ListView banks = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.hotel_listview_dialog);
		assertEquals(6, banks.getAdapter().getCount());
		// Position 4 is 招商银行. On the card-type list, position 1 is 护照, which is sent as
		// CertificateType 1.
		click(banks, 4);
		assertEquals("招商银行", text(card, R.id.credit_card_layout_bank_name));
		card.findViewById(R.id.credit_card_layout_card_type).performClick();
		click((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.hotel_listview_dialog), 1);
		assertEquals("护照", text(card, R.id.credit_card_layout_card_type_name));
		type(card, R.id.credit_card_layout_number, "6225880012345678");
		type(card, R.id.credit_card_layout_name, "张三");
		type(card, R.id.credit_card_layout_cvv, "123");
		type(card, R.id.credit_card_layout_id_number, "E12345678");
		type(card, R.id.credit_card_layout_expiry, "2028");
		type(card, R.id.credit_card_layout_expiry_month, "12");
		card.findViewById(R.id.credit_card_layout_pay).performClick();
		assertEquals(HotelOrderResult.class.getName(), waitStarted(card).getComponent().getClassName());
		String sent = HotelTest.last("hotel_order").params.get("req");
		assertTrue(sent.contains("\"VouchSetType\":1") && sent.contains("\"TotalPrice\":10080"));
		assertTrue(sent.contains("\"ExpireYear\":2028") && sent.contains("\"ExpireMonth\":12"));
		assertTrue(sent.contains("\"HolderName\":\"张三\"") && sent.contains("\"CertificateType\":1"));
		// The request must not carry the card number as it was typed.
		assertFalse(sent.contains("6225880012345678"));
	}

	@Test
	public void bookedOrderAppearsInMyAccountAndOpensItsDetail() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("logged_in", true).putString("user_id", "u42").commit();
		HotelOrderConfirm c = Robolectric.buildActivity(HotelOrderConfirm.class, fill(editor(0, 1), 1)).setup().get();
		c.findViewById(R.id.layout_submit).performClick();
		waitStarted(c);
		OrderHotelList l = Robolectric.buildActivity(OrderHotelList.class).setup().get();
		ListView lv = (ListView) l.findViewById(R.id.listview);
		// The order list loads asynchronously; in a fresh test it holds only the order booked
		// here.
		Wait.until(() -> lv.getAdapter().getCount() == 1);
		assertEquals("北京王府井大酒店", text(lv.getAdapter().getView(0, null, lv), R.id.market_route));
		click(lv, 0);
		Intent detail = shadowOf(l).getNextStartedActivity();
		assertNotNull(detail.getStringExtra("order_no"));
		OrderHotelDetail d = Robolectric.buildActivity(OrderHotelDetail.class, detail).setup().get();
		Wait.until(() -> text(d, R.id.tv_hotel_name).contains("北京王府井大酒店"));
		assertTrue(text(d, R.id.tv_guest_name).contains("客人1"));
	}
}
