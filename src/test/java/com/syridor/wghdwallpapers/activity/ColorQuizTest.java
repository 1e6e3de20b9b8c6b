/*
 * Plays the colour quiz through its buttons. It reads the asked colour from the question text,
 * clicks the matching button in three rounds, then clicks a wrong one, and checks the score and
 * feedback texts each time. The buttons array must follow the order of ColorQuizActivity.COLORS,
 * because indexOf turns a colour name into a button by position.
 */
package com.syridor.wghdwallpapers.activity;

import static com.syridor.wghdwallpapers.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorQuizTest {

    @Test
    public void rightAnswersAreCountedAndWrongOnesCorrected() {
        ColorQuizActivity quiz = Robolectric.buildActivity(ColorQuizActivity.class).setup().get();
        ImageView[] buttons = {quiz.btnAqua, quiz.btnPink, quiz.btnNaviBlue, quiz.btnRed, quiz.btnSilver, quiz.btnOlive,
                quiz.btnPurple, quiz.btnTeal, quiz.btnGreen, quiz.btnMaroon, quiz.btnGrey, quiz.btnLime, quiz.btnBlue,
                quiz.btnYellow, quiz.btnBlack, quiz.btnPeatch};
        for (int round = 1; round <= 3; round++) {
            String asked = asked(quiz);
            click(buttons[indexOf(asked)]);
            assertEquals("Right answers: " + round, quiz.txtRightAns.getText().toString());
            assertEquals("Right! That is " + asked + ".", quiz.chooseBtn.getText().toString());
            // Each new question has to differ from the one just answered.
            assertNotEquals(asked, asked(quiz));
        }
        String asked = asked(quiz);
        // The next button's colour always differs from the asked one; for the last of the sixteen,
        // index 15, the modulo wraps to 0.
        int wrong = (indexOf(asked) + 1) % buttons.length;
        click(buttons[wrong]);
        assertEquals("Right answers: 3", quiz.txtRightAns.getText().toString());
        assertEquals("Wrong! That is " + ColorQuizActivity.COLORS[wrong] + "; " + asked + " was the right one.", quiz.chooseBtn.getText().toString());

        click(quiz.imgBackList);
        assertTrue(quiz.isFinishing());
    }

    private static String asked(ColorQuizActivity quiz) {
        // Removing the fixed wording leaves only the colour name, which is then looked up in
        // COLORS.
        return quiz.textQuestion.getText().toString().replace("Which one is ", "").replace("?", "");
    }

    private static int indexOf(String color) {
        return java.util.Arrays.asList(ColorQuizActivity.COLORS).indexOf(color);
    }
}
