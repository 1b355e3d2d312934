/*
 * Robolectric tests of the note screen opened from exam details, and of DataBaseManager's file and
 * queries. A stored note opens read-only with Edit and Delete; Done saves, and Done on blank text
 * deletes. A save is confirmed by a success alert that cannot be cancelled, and its OK closes the
 * note screen. The details screen's check mark, read after a pause and resume, shows whether a
 * note exists; the database singleton is dropped after each test.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.dbhandler.DataBaseManager;
import com.belnelia.dbhandler.NoteSaveActivity;
import com.belnelia.exam.examdetails.ExamDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 12, 13 and 14: notes, their database and the alert that confirms a change. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * Set by each test before openNote or checkMark read it.
	 */
	private ActivityController<ExamDetailsActivity> details;

	@After
	public void forgetDatabase() throws ReflectiveOperationException {
		App.forgetDatabase();
	}

	/** Taps Note on the exam details, as the user comes back to them first. */
	private NoteSaveActivity openNote() {
		// The pause and resume cycle runs the details screen's resume path again, as when the user
		// returns to it; checkMark reads the mark after the same cycle.
		details.pause().resume();
		App.click(details.get().findViewById(R.id.notebutton_examdetails));
		return App.open(NoteSaveActivity.class).get();
	}

	private static void write(NoteSaveActivity note, String text) {
		note.<EditText>findViewById(R.id.note_et).setText(text);
		// Done with this text saves it, or deletes the stored note when the text is blank, as the
		// tests below show.
		App.click(note.findViewById(R.id.donebutton_notesave));
	}

	/** From the start: the exam details with a note stored, then Note, which shows it. */
	private NoteSaveActivity openStoredNote() {
		details = ExamDetailsTest.openExamDetails();
		// The first Done stores the note; the second open finds it and shows it read-only.
		write(openNote(), "Remove dentures first.");
		return openNote();
	}

	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private int checkMark() {
		details.pause().resume();
		return details.get().findViewById(R.id.checkbox_imv).getVisibility();
	}

	@Test
	public void doneSavesTheNoteAndTheSuccessAlertsOkClosesTheNoteScreen() {
		details = ExamDetailsTest.openExamDetails();
		NoteSaveActivity note = openNote();
		assertTrue(note.findViewById(R.id.note_et).isEnabled());
		assertEquals(View.GONE, note.findViewById(R.id.deletebutton_notesave).getVisibility());

		write(note, "  Remove dentures first. ");
		assertEquals("Note Successfully Saved!", shadowOf(alert()).getMessage().toString());
		assertEquals(R.drawable.success, shadowOf(alert()).getIconId());
		assertFalse(shadowOf(alert()).isCancelable());
		assertFalse(note.isFinishing());

		// Only the alert's OK finishes the note screen; until then it stays open.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		assertTrue(note.isFinishing());
		assertEquals(View.VISIBLE, checkMark());
	}

	@Test
	public void aStoredNoteOpensReadOnlyAndEditThenDeleteWork() {
		NoteSaveActivity note = openStoredNote();
		EditText text = note.findViewById(R.id.note_et);
		Button done = note.findViewById(R.id.donebutton_notesave);
		assertEquals("Remove dentures first.", text.getText().toString());
		assertFalse(text.isEnabled());
		assertEquals("Edit", done.getText().toString());
		assertEquals(View.VISIBLE, note.findViewById(R.id.deletebutton_notesave).getVisibility());

		// On a stored note the same button first acts as Edit: it enables the text and changes its
		// label to Done.
		App.click(done);
		assertTrue(text.isEnabled());
		assertEquals("Done", done.getText().toString());
		write(note, "Remove dentures and glasses.");
		assertEquals("Remove dentures and glasses.", openNote().<EditText>findViewById(R.id.note_et).getText().toString());

		note = openNote();
		App.click(note.findViewById(R.id.deletebutton_notesave));
		assertEquals("Note Successfully Deleted!", shadowOf(alert()).getMessage().toString());
		assertEquals(View.GONE, checkMark());
	}

	@Test
	public void doneOnBlankTextDeletesTheNoteAndCloses() {
		NoteSaveActivity note = openStoredNote();
		App.click(note.findViewById(R.id.donebutton_notesave));
		// After Edit, blank text deletes the stored note and the screen closes at once.
		write(note, "   ");

		assertTrue(note.isFinishing());
		assertEquals(View.GONE, checkMark());
	}

	@Test
	public void theDatabaseIsCopiedOnFirstUseAndKeepsItsNotesWhenOpenedAgain() throws ReflectiveOperationException {
		// The first instance call leaves a note_savedb file in the app's databases folder, which
		// the isFile check proves.
		DataBaseManager db = DataBaseManager.instance();
		assertTrue(App.app().getDatabasePath("note_savedb").isFile());
		ContentValues note = new ContentValues();
		note.put("Exam_ID", 311);
		note.put("Exam_Note", "Knees flexed.");
		db.insert("tblNote", note);
		note.put("Exam_ID", 312);
		db.insert("tblNote", note);
		note.put("Exam_Note", "Waist support.");
		db.update("tblNote", note, "Exam_ID = 312");
		db.delete("tblNote", "Exam_ID = 311");
		// After these steps only rows 312, with its updated text, and 321, added by raw SQL,
		// remain; row 311 was deleted.
		db.sqlCommand("insert into tblNote values (321, 'Legs rotated inward.')");

		// Dropping and reopening the connection shows that the rows were written to the file, not
		// just held by the open instance.
		App.forgetDatabase();
		Cursor rows = DataBaseManager.instance().select("select Exam_ID, Exam_Note from tblNote order by Exam_ID");
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		assertEquals(312, rows.getInt(0));
		assertEquals("Waist support.", rows.getString(1));
		rows.moveToNext();
		assertEquals("Legs rotated inward.", rows.getString(1));
	}
}
