/*
 * Fetches a version string from a fixed web address and, when a new value appears, offers a
 * one-entry menu that opens the app's store page. doInBackground joins every line of the response,
 * or returns the exception text on failure. onPostExecute acts only on a three-character result
 * and saves it under VERSION_UPDATE, so each new value prompts at most once.
 */
package com.cyravan.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.cyravan.adapter.AdapterMenu;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class UpdateVersion extends AsyncTask<String, Void, String> {
	
    @Override
    protected String doInBackground(String... urls) {
 
    	String stringText="";
    	
        try {
			URL textUrl = new URL("http://www.listsync.example/version/app.txt");
	        try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream(), Charset.forName("UTF-8")))) {
	        
	        	String line;
	        	while ((line = bufferReader.readLine()) != null) {
	        		// Line breaks are dropped, so a multi-line response collapses into one string.
	        		stringText+=line;
	        	}
	        }

		} catch (MalformedURLException e) {
			e.printStackTrace();
			stringText=e.toString();
		} catch (IOException e) {
			e.printStackTrace();
			stringText=e.toString();
		}

        return stringText;
    }
 
    @Override
    protected void onPostExecute(String feed) {

        // Only a three-character value, such as "1.4", is treated as a version. Exception text and
        // other lengths are ignored and nothing is saved.
        if(feed.length()==3){
	        // The default is feed itself, so with no VERSION_UPDATE saved yet no dialog appears.
	        // The prompt is also skipped when the value equals the installed VERSION_NAME.
	        if(!MainActivity.prefs.getString("VERSION_UPDATE", feed).equals(feed) && !feed.equals(MainActivity.prefs.getString("VERSION_NAME", ""))){
	        	
	    		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
	    		builder.setCancelable(true);		
	    		
	    		ArrayList<String> selectMenu=new ArrayList<String>();
	    		selectMenu.add(MainActivity.res.getString(R.string.updateversion));
	    		
	    		AdapterMenu adapter=new AdapterMenu(selectMenu);
	    		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
	    		       public void onClick(DialogInterface dialog, int position) {
	    		    		// Position 0 is the only entry in the menu.
	    		    		if(position==0){
	    					    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
	    					    	    Uri.parse("http://market.android.com/details?id="+MainActivity.activity.getPackageName()));
	    					    	MainActivity.activity.startActivity(marketIntent);
	    		         }
	    		       }
	    		});	
	    	
	    		AlertDialog alert = builder.create();
	    		alert.show();
	        }

        	// Saved every time a valid value arrives, even when no dialog was shown, so the same
        	// version never prompts again.
        	MainActivity.editor.putString("VERSION_UPDATE", feed).commit();
       }
    }
}
