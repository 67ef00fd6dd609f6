/*
 * Tests the category and question lists against the bundled database: which rows they show, where
 * a row tap leads and how search behaves. A list is started either through the main screen's first
 * button or directly with intent extras. Results are read from adapter columns and from the
 * intents the app started.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppTestBase {
	/**
	 * Rows are maps keyed by view names, so one key yields one displayed column in row order.
	 */
	private static List<Object> column(ListActivity list, String key) {
		List<Object> values = new ArrayList<>();
		ListAdapter adapter = list.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			values.add(((Map<?, ?>) adapter.getItem(i)).get(key));
		}
		return values;
	}

	private static ClassList classListFromMain() {
		click(start(MainActivity.class, null), R.id.Button01);
		return follow(ClassList.class);
	}

	private static void search(ListActivity list, String key, int button) {
		((EditText) list.findViewById(R.id.ETSearch)).setText(key);
		click(list, button);
	}

	@Test
	public void classListShowsGradeTwoClassesBySequence() {
		ClassList list = classListFromMain();
		assertEquals(List.of("神经系统药物", "抗菌药物", "心血管系统药物", "药理学阅读"), column(list, "TextView03"));
		assertEquals("青霉素、氨基糖苷类、喹诺酮类", column(list, "TextView02").get(1));
		// Counts laid-out child views, which shows all four rows are actually drawn and not merely
		// held by the adapter.
		assertEquals(4, list.getListView().getChildCount());
		assertTrue(onScreen(list, android.R.id.list));
	}

	@Test
	public void gradeTwoRowOpensItsQuestionList() {
		ClassList list = classListFromMain();
		shadowOf(list.getListView()).performItemClick(1);
		SMSList questions = follow(SMSList.class);
		assertEquals("1", questions.getIntent().getStringExtra("ClassId"));
		assertEquals(List.of("1、青霉素类抗生素的主要作用机制是", "2、下列属于氨基糖苷类抗生素的有", "3、喹诺酮类药物的作用靶点是"),
				column(questions, "TextView03"));
		// The first question row carries the expand icon.
		assertEquals(R.drawable.expand, column(questions, "ImageView01").get(0));
		assertEquals(3, questions.getListView().getChildCount());
		assertTrue(onScreen(questions, android.R.id.list));
	}

	@Test
	public void gradeOneRowOpensFirstQuestionUnlessClassIsEmpty() {
		// With Grade 1 the list holds two rows. Tapping the second starts nothing, and tapping the
		// first opens its first question.
		ClassList list = start(ClassList.class, intent(ClassList.class, "Grade", "1"));
		assertEquals(List.of("综合练习", "模拟考试"), column(list, "TextView03"));
		shadowOf(list.getListView()).performItemClick(1);
		// null from next shows that no activity was started.
		assertNull(next());
		shadowOf(list.getListView()).performItemClick(0);
		TopicShow topic = follow(TopicShow.class);
		assertEquals("15、药物的治疗指数是指", text(topic, R.id.titleTV));
	}

	@Test
	public void emptySearchOnlyHints() {
		search(classListFromMain(), "", R.id.searchButton);
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		// The question list runs the same empty-search check through shuaxinButton.
		search(start(SMSList.class, intent(SMSList.class, "ClassId", "1")), "", R.id.shuaxinButton);
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void searchFindsQuestionsByNameAndByExplanation() {
		// Searching from the class list goes through shuaxinButton. Searching again from the
		// results goes through searchButton, and the expected match there comes from explanation
		// text rather than the name.
		search(classListFromMain(), "青霉素", R.id.shuaxinButton);
		SMSList found = follow(SMSList.class);
		assertEquals(List.of("1、青霉素类抗生素的主要作用机制是", "7、青霉素的发现"), column(found, "TextView03"));

		search(found, "前负荷", R.id.searchButton);
		assertEquals(List.of("10、硝酸甘油缓解心绞痛的主要机制是"), column(follow(SMSList.class), "TextView03"));
	}

	@Test
	public void questionRowOpensTopicAndReadingRowOpensPoems() {
		SMSList questions = start(SMSList.class, intent(SMSList.class, "ClassId", "1", "Name", "抗菌药物"));
		shadowOf(questions.getListView()).performItemClick(2);
		TopicShow topic = follow(TopicShow.class);
		assertEquals("3", topic.getIntent().getStringExtra("id"));
		// A freshly opened question shows zero right and zero wrong answers.
		assertEquals("答对0题,答错0题", text(topic, R.id.ts2TV));

		// Class 5 holds reading items, whose rows open PoemsShow instead of TopicShow.
		SMSList reading = start(SMSList.class, intent(SMSList.class, "ClassId", "5"));
		shadowOf(reading.getListView()).performItemClick(0);
		assertEquals("7", follow(PoemsShow.class).getIntent().getStringExtra("id"));
	}
}
