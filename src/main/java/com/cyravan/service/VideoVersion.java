/*
 * Reads a video link from a fixed web address on a background thread and opens it with an
 * ACTION_VIEW intent, or shows a no-connection toast. Response lines are joined without
 * separators, and a failure returns the exception text instead.
 */
package com.cyravan.service;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

public class VideoVersion extends AsyncTask<String, Void, String> {
	
    @Override
    protected String doInBackground(String... urls) {
 
    	String stringText="";
    	
        try {
			// A malformed URL or a read error is caught, and its exception text becomes the
			// result.
			URL textUrl = new URL("http://www.listsync.example/version/video.txt");
	        try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream(), Charset.forName("UTF-8")))) {
	        
	        	String line;
	        	while ((line = bufferReader.readLine()) != null) {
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

        // Only text starting with the youtu.be prefix is opened. Any other response, including
        // exception text, leads to the toast.
        if(feed.startsWith("http://youtu.be")){
        	Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed));
        	MainActivity.activity.startActivity(youtubeIntent);
        }
        else
        	Toast.makeText(MainActivity.activity.getApplicationContext(), MainActivity.res.getString(R.string.noconnection), Toast.LENGTH_LONG).show();
    }
}
