/*
 * Drives the question and answer screens under Robolectric: a test opens a question page, checks
 * option boxes, submits, and inspects the answer page that the submit opens. It asserts the
 * prompts, the grading text, the running tally, whether the explanation shows, the search links
 * and which question comes next. topic starts a TopicShow for one question id with both tallies at
 * "0". submit checks boxes, clicks Button1 and follows to the answer page, so most tests chain
 * topic, submit and then a click on the answer page. Every title, option and correct answer
 * asserted here comes from the app's bundled question data.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuestionTest extends AppTestBase {
	/**
	 * Boxes are only ever set to checked, so checks add up across calls: the box checked at 47 is
	 * still checked when 51 adds boxes 3 and 4.
	 */
	private static void check(Activity page, int... boxes) {
		for (int box : boxes) {
			((CheckBox) page.findViewById(box)).setChecked(true);
		}
	}

	/** Checks boxes, submits the question page and starts the answer page it opens. */
	private static <T extends Activity> T submit(Activity page, Class<T> answerPage, int... boxes) {
		check(page, boxes);
		click(page, R.id.Button1);
		return follow(answerPage);
	}

	/**
	 * The tallies are passed as the strings "0", so after one correct answer the tally line reads
	 * "答对1题,答错0题".
	 */
	private static TopicShow topic(String id) {
		return start(TopicShow.class, intent(TopicShow.class, "id", id, "Correct", "0", "ErrorTotal", "0"));
	}

	@Test
	public void multipleChoiceNeedsTwoChecksThenIsGradedAndMovesOn() {
		SMSList list = start(SMSList.class, intent(SMSList.class, "ClassId", "1"));
		shadowOf(list.getListView()).performItemClick(1);
		TopicShow page = follow(TopicShow.class);
		assertEquals("2、下列属于氨基糖苷类抗生素的有", text(page, R.id.titleTV));
		assertTrue(onScreen(page, R.id.titleTV));
		assertEquals("A.庆大霉素", text(page, R.id.CheckBox1));
		assertEquals("D.链霉素", text(page, R.id.CheckBox4));
		assertEquals(View.GONE, page.findViewById(R.id.CheckBox5).getVisibility());
		// The prompt's count of 4 agrees with option D being filled and box 5 hidden.
		assertEquals("请在4个选项中选择多个正确答案！", text(page, R.id.tsTV));

		// A single check on a multiple-choice question is refused with a toast, and the null from
		// next() shows that no page opened.
		check(page, R.id.CheckBox1);
		click(page, R.id.Button1);
		assertEquals("这是多选题请选择多个答案！", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		AnswerShow answer = submit(page, AnswerShow.class, R.id.CheckBox3, R.id.CheckBox4);
		// OptionsId joins the checked box numbers in order (1, 3 and 4 give "134"), and they are
		// graded against the answer ACD.
		assertEquals("134", answer.getIntent().getStringExtra("OptionsId"));
		assertEquals("回答正确！正确答案是:ACD", text(answer, R.id.tsTV));
		assertTrue(onScreen(answer, R.id.tsTV));
		assertEquals("答对1题,答错0题", text(answer, R.id.ts2TV));
		assertEquals(View.VISIBLE, answer.findViewById(R.id.stjsTV).getVisibility());
		assertTrue(text(answer, R.id.stjsTV).startsWith("试题解释：庆大霉素"));
		click(answer, R.id.button2);
		// After a correct answer, the search link carries the encoded topic phrase; after a wrong
		// one (94), it carries the full question title.
		assertEquals("http://m.baidu.com/s?word=" + Uri.encode("氨基糖苷类抗生素"), next().getStringExtra("Url"));
		click(answer, R.id.button1);
		TopicShow nextPage = follow(TopicShow.class);
		// The next question's page still shows the tally that the answer page passed on.
		assertEquals("3、喹诺酮类药物的作用靶点是", text(nextPage, R.id.titleTV));
		assertEquals("答对1题,答错0题", text(nextPage, R.id.ts2TV));
	}

	@Test
	public void singleChoiceNeedsExactlyOneCheckAndHidesEmptyOptions() {
		TopicShow page = topic("11");
		// Question 11 has only two options, so boxes 3 to 5 must be hidden.
		assertEquals("请在2个选项中选择一个正确答案！", text(page, R.id.tsTV));
		for (int box : new int[] {R.id.CheckBox3, R.id.CheckBox4, R.id.CheckBox5}) {
			assertEquals(View.GONE, page.findViewById(box).getVisibility());
		}
		click(page, R.id.Button1);
		assertEquals("请选择一个正确答案！", ShadowToast.getTextOfLatestToast());
		// Two checks on a single-choice question are refused as well: nothing opens.
		check(page, R.id.CheckBox1, R.id.CheckBox2);
		click(page, R.id.Button1);
		assertNull(next());
	}

	@Test
	public void questionPictureIsShownOnQuestionAndAnswerPages() {
		TopicShow page = topic("1");
		assertTrue(onScreen(page, R.id.imageView1));
		assertTrue(onScreen(submit(page, AnswerShow.class, R.id.CheckBox1), R.id.imageView1));
	}

	@Test
	public void wrongAnswerHidesShortExplanationAndMovesToNextClassNotReading() {
		// Question 3's answer is B, so checking A is graded wrong and the explanation stays
		// hidden.
		AnswerShow answer = submit(topic("3"), AnswerShow.class, R.id.CheckBox1);
		assertEquals("回答错误！正确答案是:B", text(answer, R.id.tsTV));
		assertEquals("答对0题,答错1题", text(answer, R.id.ts2TV));
		assertEquals(View.GONE, answer.findViewById(R.id.stjsTV).getVisibility());
		click(answer, R.id.button2);
		assertEquals("http://m.baidu.com/s?word=" + Uri.encode("3、喹诺酮类药物的作用靶点是"), next().getStringExtra("Url"));
		click(answer, R.id.button1);
		// The question after 3 is id 10 rather than 4, while the question after 12 (97) is simply
		// 13.
		assertEquals("10", follow(TopicShow.class).getIntent().getStringExtra("id"));
		click(submit(topic("12"), AnswerShow.class, R.id.CheckBox1, R.id.CheckBox2), R.id.button1);
		assertEquals("13", follow(TopicShow.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void randomPracticeTakesLeastClickedQuestionAndCarriesCounts() {
		// Button02 on the main screen opens random practice, and this start passes no intent.
		click(start(MainActivity.class, null), R.id.Button02);
		RandomTopicShow first = follow(RandomTopicShow.class);
		assertEquals("1、青霉素类抗生素的主要作用机制是", text(first, R.id.titleTV));
		assertTrue(onScreen(first, R.id.titleTV));
		assertTrue(onScreen(first, R.id.imageView1));
		RandomAnswerShow answer = submit(first, RandomAnswerShow.class, R.id.CheckBox1);
		assertEquals("回答正确！正确答案是:A", text(answer, R.id.tsTV));
		assertTrue(onScreen(answer, R.id.tsTV));
		assertTrue(onScreen(answer, R.id.imageView1));
		click(answer, R.id.button1);
		// The second random question is question 2, and it carries the tally from the first
		// answer.
		RandomTopicShow second = follow(RandomTopicShow.class);
		assertEquals("2、下列属于氨基糖苷类抗生素的有", text(second, R.id.titleTV));
		assertEquals("答对1题,答错0题", text(second, R.id.ts2TV));
	}

	@Test
	public void recommendButtonAndBackDialogOnQuestionPages() throws Exception {
		// The same recommend and back-dialog checks run on both the ordinary and the random
		// question page.
		for (Activity page : new Activity[] {topic("1"),
				start(RandomTopicShow.class, intent(RandomTopicShow.class, "Correct", "0", "ErrorTotal", "0"))}) {
			click(page, R.id.Button2);
			assertEquals("http://www.apps.example/tuijian.html", next().getStringExtra("Url"));
			page.onBackPressed();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.Button04).performClick();
			assertEquals(UrlShow.class.getName(), next().getComponent().getClassName());
			dialog.findViewById(R.id.Button03).performClick();
			assertInstallsBundledPackage(next());
			// Button02 is clicked last because it finishes the page that the other two buttons are
			// checked on.
			dialog.findViewById(R.id.Button02).performClick();
			assertTrue(page.isFinishing());
		}
	}
}
