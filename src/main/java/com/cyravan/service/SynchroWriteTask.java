/*
 * Uploads the local cart to the shared FTP file for the current list code. doInBackground turns
 * each cart item into six comma-separated fields ending in ";", writes that text to a cache file
 * on external storage, then sends the file to the server. It returns "" on success, the server
 * reply when the upload is refused, or the exception text. onPostExecute reports the outcome,
 * updates the sync icon and enables sync on the first success. It also resets
 * MainActivity.closeApp, which decides whether a failure calls erroreSyncro.
 */
package com.cyravan.service;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyravan.database.carrello.ItemCarrello;
import com.cyravan.list.Azioni;
import com.cyravan.list.Impostazioni;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class SynchroWriteTask extends AsyncTask<String, Void, String> {

	/**
	 * A new client is made on each run and disconnected in the finally block.
	 */
	private FTPClient client;
	
    @Override
    protected String doInBackground(String... urls) {
 
    	// Stays "" only when storeFile returns true and no exception occurs.
    	String response="";
        client = new FTPClient();
        try{
        	InetAddress indirizzo = InetAddress.getByName("ftp.listsync.example"); 
            client.connect(indirizzo);
            client.login("sync@listsync.example", "FTP_PASSWORD");
            client.setFileType(FTP.BINARY_FILE_TYPE);
            
            String testoMessaggio="";
            // Empty or null values are written as "##" so every item has six fields. An item with
            // unit "kg", no comment and amount "3" becomes "name,category,qty,kg,##,3;". Commas
            // inside values are written as they are; SynchroReadTask rejoins only an extra comma
            // in the amount.
            ArrayList<ItemCarrello> lc = Azioni.listaCarrello();
            for(ItemCarrello item:lc)
            	testoMessaggio=testoMessaggio+item.getOggetto()+","+item.getCategoria()+","+item.getQuantita()+","+(item.getUnita()==null||item.getUnita().equals("")?"##":item.getUnita())+","+(item.getCommento()==null||item.getCommento().equals("")?"##":item.getCommento())+","+(item.getImporto()==null||item.getImporto().equals("")?"##":item.getImporto())+";";
               
            
            //---salvo in cache---
            try {
                // The text is saved to a per-list cache file first, and that file is what gets
                // uploaded, so the last copy sent remains on the device.
                File myDirectory = new File("/sdcard/CyraVan/cache/");
                myDirectory.mkdirs();
                File outputFile = new File(myDirectory,MainActivity.prefs.getString("CODICE_LISTA","")+".txt");
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                	// Encoded with the platform default charset.
                	fos.write(testoMessaggio.getBytes());
                }
                
            } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown so the outer IOException handler turns it into the result and no
                    // upload is attempted.
                    throw e;
            }
            
            
        	
            // Reopens the same cache path that was just written.
            File file = new File("/sdcard/CyraVan/cache/"+MainActivity.prefs.getString("CODICE_LISTA","")+".txt");
        	try (FileInputStream fis = new FileInputStream(file)) {
            	// storeFile returns false when the transfer is refused; the server's reply text
            	// then becomes the non-empty result that onPostExecute treats as a failure.
            	if(!client.storeFile(MainActivity.path+MainActivity.prefs.getString("CODICE_LISTA","")+".txt", fis))
            		response=client.getReplyString();
            }
           
        }
        catch (SocketException e) {
      	  	e.printStackTrace();
      	  	response=e.toString();
        }
        catch (IOException e) {
            e.printStackTrace();
            response=e.toString();
        }
        finally {
        	try {
        		client.disconnect();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }

        return response;
    }
 
    @Override
    protected void onPostExecute(String feed) {
	    	
    	Toast t=null;
    	
        // An empty result means the upload went through.
        if(feed.equals("")){
        	
        	t = Toast.makeText(MainActivity.activity.getApplicationContext(),MainActivity.res.getString(R.string.syncro), Toast.LENGTH_LONG);
        	t.show();
        	
        	ImageView syncro=(ImageView)MainActivity.activity.findViewById(R.id.sincro);
        	syncro.setImageDrawable(MainActivity.res.getDrawable(R.drawable.sincro));

        	if(!Impostazioni.isSyncroEnable()){
        		Impostazioni.setSyncroEnable(true);
        		MainActivity.configAutoSyncro();
            }
        }
        else{
        	
        	if(!Impostazioni.isSyncroEnable())
        		t = Toast.makeText(MainActivity.activity.getApplicationContext(),MainActivity.res.getString(R.string.syncrokoconfig), Toast.LENGTH_LONG);
        	else
        		t = Toast.makeText(MainActivity.activity.getApplicationContext(),MainActivity.res.getString(R.string.syncroko), Toast.LENGTH_LONG);
			
        	// While the app is closing, the error handler is skipped and only the toast is shown.
        	if(!MainActivity.closeApp)
        		MainActivity.erroreSyncro();
			
        	t.show();
        	
        	ImageView syncro=(ImageView)MainActivity.activity.findViewById(R.id.sincro);
            syncro.setImageDrawable(MainActivity.res.getDrawable(R.drawable.sincrodisable));
       }

       // Runs on both paths, so the progress dialog is always closed.
       MainActivity.progressSyncro.dismiss();
       // Cleared after every upload, whether it succeeded or failed, so the next run starts with
       // the flag false.
       MainActivity.closeApp = false;
    }
}
