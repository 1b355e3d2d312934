/*
 * Lets the user view, write, edit and delete one text note for the exam whose id arrives in the
 * "exam_id" extra, stored in tblNote through the shared DataBaseManager. onCreate picks one of two
 * modes from the static flag ExamDetailsActivity.isCheckBoxVisible: read-only, with the saved note
 * loaded, an Edit button and the delete button shown, or editing, with a Done button and the
 * delete button hidden. The Done button's label doubles as its state, so "Edit" unlocks the field
 * and "Done" saves. Saving blank text deletes the row and closes the screen, and every raw-SQL
 * filter on the id goes through quotedExamId.
 */
package com.belnelia.dbhandler;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belnelia.exam.examdetails.ExamDetailsActivity;
import com.belnelia.utility.AlertDialogManager;
import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

public class NoteSaveActivity extends Activity {

	/**
	 * Raw id from the launching intent. It is null when the extra is absent, and quotedExamId
	 * turns that into "= NULL", which matches no row.
	 */
	String exam_id;

	private DataBaseManager dataBase;

	Button done_button, delete_button;
	EditText note_et;

	public static final String TABLE_NAME = "tblNote";
	
	public static final String EXAM_ID_KEY = "Exam_ID";
	public static final String EXAM_NOTE_KEY = "Exam_Note";

	RelativeLayout header_note_relout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.notesave_view);

		dataBase = DataBaseManager.instance();

		header_note_relout = (RelativeLayout) findViewById(R.id.header_rel_out_notesave);

		done_button = (Button) findViewById(R.id.donebutton_notesave);
		delete_button = (Button) findViewById(R.id.deletebutton_notesave);

		note_et = (EditText) findViewById(R.id.note_et);

		// Must run after the findViewById calls above, because it sets layout params on those
		// views.
		configurationscreen();
		Intent intent = getIntent();
		exam_id = intent.getStringExtra("exam_id");

		if(ExamDetailsActivity.isCheckBoxVisible)
		{
			// Read-only mode loads the saved note for this exam before the field is locked.
			Cursor cur = dataBase.select("select * from " + TABLE_NAME
					+ " where " + EXAM_ID_KEY + "=" + quotedExamId());

			// If several rows share the id, each one overwrites the field, so the last row read is
			// the one shown. Column index 1 is Exam_Note in the table layout that DataBaseManager
			// creates.
			while (cur.moveToNext()) {
				note_et.setText(cur.getString(1).toString());
			}
			cur.close();

			note_et.setEnabled(false);
			done_button.setText("Edit");
			delete_button.setEnabled(true);
			delete_button.setVisibility(View.VISIBLE);
		}else{
			note_et.setEnabled(true);
			done_button.setText("Done");
			delete_button.setEnabled(false);
			delete_button.setVisibility(View.GONE);
		}

		done_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Text that is blank after trimming counts as no note. The row is removed whatever
				// the button says, and the screen closes without a dialog.
				if (note_et.getText().toString().trim().equals("")) {

					dataBase.sqlCommand("delete from " + TABLE_NAME
							+ " where " + EXAM_ID_KEY + " = " + quotedExamId());

					NoteSaveActivity.this.finish();

				} else {
					// The label is the mode flag: it is "Done" in editing mode and "Edit" in
					// read-only mode, so comparing the text picks the action.
					if (done_button.getText().toString()
							.equalsIgnoreCase("Done")) {

						String Exam_Note = note_et.getText().toString().trim();

                        ContentValues value = new ContentValues();
                        // parseInt throws on a null or non-numeric id. A save replaces the
                        // exam's earlier note, so the exam keeps one row.
                        value.put(EXAM_ID_KEY, Integer.parseInt(exam_id));
                        value.put(EXAM_NOTE_KEY, Exam_Note);

						// parseInt runs above, before this delete, so a non-numeric id throws and
						// the old note is kept. This path binds the id as an argument, while the
						// raw-SQL paths embed quotedExamId.
						dataBase.delete(TABLE_NAME, EXAM_ID_KEY + " = ?", exam_id);
						dataBase.insert(TABLE_NAME, value);

						new AlertDialogManager().showAlertDialog(
								NoteSaveActivity.this, "iRadTech",
								"Note Successfully Saved!", true);

					} else if (done_button.getText().toString()
							.equalsIgnoreCase("Edit")) {
						// Switches to editing mode in place, and the next Done press saves.
						note_et.setEnabled(true);

						done_button.setText("Done");

						delete_button.setVisibility(View.GONE);
						delete_button.setEnabled(false);

					}

				}

			}
		});

		delete_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Removes the note but leaves the screen, the typed text and the visible delete
				// button as they are.
				dataBase.sqlCommand("delete from " + TABLE_NAME + " where "
						+ EXAM_ID_KEY + " = " + quotedExamId());

				new AlertDialogManager().showAlertDialog(
						NoteSaveActivity.this, "iRadTech",
						"Note Successfully Deleted!", true);

			}
		});
	}

	// Exam id as an escaped SQL literal; the NUMERIC column still matches it by value.
	private String quotedExamId() {
		return exam_id == null ? "NULL" : DatabaseUtils.sqlEscapeString(exam_id);
	}

	/**
	 * Any touch that no child view consumes hides the soft keyboard, and returning true marks the
	 * event handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}

		return true;
	}

	/**
	 * Sizes the header, Done button, note field and delete button as shares of the screen. Each
	 * size is a screen dimension times a factor divided by iradtechUtility.VAR_PERCENT, in integer
	 * arithmetic with the multiply first so the ratio is not truncated before scaling. The note
	 * field is placed below the header and the delete button below the note field, so these rules
	 * rely on the views' ids from the layout.
	 */
	public void configurationscreen() {

		RelativeLayout.LayoutParams Params_header_relout = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 100 / iradtechUtility.VAR_PERCENT,
				iradtechUtility.mScreenHeight * 14 / iradtechUtility.VAR_PERCENT);

		Params_header_relout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		header_note_relout.setLayoutParams(Params_header_relout);

		RelativeLayout.LayoutParams Params_done_button = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 18 / iradtechUtility.VAR_PERCENT,
				iradtechUtility.mScreenHeight * 8 / iradtechUtility.VAR_PERCENT);

		Params_done_button.topMargin = iradtechUtility.mScreenHeight * 3 / iradtechUtility.VAR_PERCENT;
		Params_done_button.rightMargin = iradtechUtility.mScreenWidth * 2 / iradtechUtility.VAR_PERCENT;
		Params_done_button.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Params_done_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		done_button.setLayoutParams(Params_done_button);

		RelativeLayout.LayoutParams Params_note_et = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 100 / iradtechUtility.VAR_PERCENT,
				iradtechUtility.mScreenHeight * 30 / iradtechUtility.VAR_PERCENT);
		Params_note_et.addRule(RelativeLayout.BELOW, header_note_relout.getId());
		note_et.setLayoutParams(Params_note_et);

		RelativeLayout.LayoutParams Params_delete_button = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 28 / iradtechUtility.VAR_PERCENT,
				iradtechUtility.mScreenHeight * 8 / iradtechUtility.VAR_PERCENT);

		Params_delete_button.topMargin = iradtechUtility.mScreenHeight * 3 / iradtechUtility.VAR_PERCENT;
		Params_delete_button.rightMargin = iradtechUtility.mScreenWidth * 5 / iradtechUtility.VAR_PERCENT;
		Params_delete_button.addRule(RelativeLayout.BELOW, note_et.getId());
		Params_delete_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		delete_button.setLayoutParams(Params_delete_button);

	}
}
