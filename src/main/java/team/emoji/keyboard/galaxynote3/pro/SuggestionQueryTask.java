package team.emoji.keyboard.galaxynote3.pro;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class SuggestionQueryTask extends AsyncTask {
	final SoftKeyboard keyboard;

	protected SuggestionQueryTask(SoftKeyboard softkeyboard) {
		super();
		keyboard = softkeyboard;
	}

	protected ArrayList querySuggestions(String args[]) {
		String s = args[0];
		ArrayList arraylist = new ArrayList();
		// The typed word itself is always the first candidate
		arraylist.add(args[0]);
		Cursor cursor = keyboard.dictionary.query("suggest_text_1 MATCH ?", args, new String[]{"rowid", "suggest_text_1"}, "10");
		if(cursor.getCount() != 0 && cursor.moveToFirst()) {
			do	arraylist.add(cursor.getString(1));
			while(cursor.moveToNext());
		}
		cursor.close();
		return ((ArrayList) (arraylist));
	}

	protected void showResults(ArrayList arraylist) {
		if(arraylist != null) {
			Log.i("QueryResults", arraylist.toString());
			// The words after the typed one are sorted. Natural String order is case-sensitive, so
			// uppercase entries sort before lowercase ones.
			Collections.sort(arraylist.subList(1, arraylist.size()));
			keyboard.setCandidates(arraylist, true, true);
		}
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		// Callers must pass a String[] to execute; separate String arguments arrive as an Object[]
		// and this cast throws ClassCastException.
		return ((Object) (querySuggestions((String[])aobj)));
	}

	@Override
	protected void onPostExecute(Object obj) {
		showResults((ArrayList)obj);
	}
}
