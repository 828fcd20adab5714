package team.emoji.keyboard.galaxynote3.pro;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class SuggestionQueryTask extends AsyncTask {
	final SoftKeyboard keyboard;

	protected SuggestionQueryTask(SoftKeyboard keyboard) {
		super();
		this.keyboard = keyboard;
	}

	protected ArrayList querySuggestions(String args[]) {
		ArrayList suggestions = new ArrayList();
		// The typed word itself is always the first candidate
		suggestions.add(args[0]);
		Cursor cursor = keyboard.dictionary.query("suggest_text_1 MATCH ?", args, new String[]{"rowid", "suggest_text_1"}, "10");
		if(cursor.getCount() != 0 && cursor.moveToFirst()) {
			do	suggestions.add(cursor.getString(1));
			while(cursor.moveToNext());
		}
		cursor.close();
		return suggestions;
	}

	protected void showResults(ArrayList suggestions) {
		if(suggestions != null) {
			Log.i("QueryResults", suggestions.toString());
			// The words after the typed one are sorted. Natural String order is case-sensitive, so
			// uppercase entries sort before lowercase ones.
			Collections.sort(suggestions.subList(1, suggestions.size()));
			keyboard.setCandidates(suggestions, true, true);
		}
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// Callers must pass a String[] to execute; separate String arguments arrive as an Object[]
		// and this cast throws ClassCastException.
		return querySuggestions((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResults((ArrayList)result);
	}
}
