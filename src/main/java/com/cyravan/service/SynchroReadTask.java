/*
 * Downloads the shared list file over FTP on a background thread, then on the UI thread replaces
 * the local cart with the entries it contains. doInBackground connects, logs in and reads the
 * remote file named after the CODICE_LISTA preference into memory. It returns the file text, or
 * the exception text if the transfer fails. onPostExecute handles three outcomes: an empty result,
 * a result accepted by MainActivity.verificaMessaggio, which is parsed and loaded, and anything
 * else, which counts as an error. Every outcome ends by dismissing MainActivity.progressSyncro, so
 * that dialog must exist before the task runs.
 */
package com.cyravan.service;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyravan.commons.Utils;
import com.cyravan.list.Azioni;
import com.cyravan.list.Impostazioni;
import com.cyravan.list.MainActivity;
import com.cyravan.list.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class SynchroReadTask extends AsyncTask<String, Void, String> {
   
    /**
     * Created fresh on each doInBackground run and disconnected in its finally block.
     */
    private FTPClient client;
    /**
     * Stream from retrieveFileStream; it is closed by the BufferedInputStream that wraps it.
     */
    private InputStream in;
	
    @Override
    protected String doInBackground(String... urls) {
 
    	String response=null;
        client = new FTPClient();
   
        try{
        	InetAddress indirizzo = InetAddress.getByName("ftp.listsync.example"); 
        	client.connect(indirizzo);
            client.login("sync@listsync.example", "FTP_PASSWORD");
            // Binary mode delivers the file bytes unchanged, with no ASCII line-ending conversion.
            client.setFileType(FTP.BINARY_FILE_TYPE);

            in = client.retrieveFileStream(MainActivity.path+MainActivity.prefs.getString("CODICE_LISTA","")+".txt");
            // The remote path is MainActivity.path plus the list code plus ".txt", so code "ABC"
            // reads path+"ABC.txt". The bytes are gathered here until the stream ends.
            ByteArrayOutputStream letto = new ByteArrayOutputStream();
            try (BufferedInputStream bInf = new BufferedInputStream(in)) {
            	byte[] buffer = new byte[4096];
            	int len=0;

            	// read returns -1 at end of stream, and each pass copies only the len bytes
            	// actually filled.
            	while((len = bInf.read(buffer))!=-1){
            		letto.write(buffer,0,len);
            	}
            }
            // Decoded with the platform default charset.
            response=letto.toString();

        }
        catch (SocketException e) {
      	  	e.printStackTrace();
      	  	// The exception text becomes the result, so a non-empty string reaches onPostExecute
      	  	// and goes through the verificaMessaggio check.
      	  	response=e.toString();
        }
        catch (IOException e) {
        	e.printStackTrace();
        	response=e.toString();
        }
        finally {
        	try {
        		// Runs on success and on failure so the connection is released; a disconnect error
        		// is only logged and leaves the result unchanged.
        		client.disconnect();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }

        if(response==null)
        	response="";
        
        return response;
    	
    }
 
    @Override
    protected void onPostExecute(String feed) {

        Toast t=null;
        
        // An empty result means the remote file had no content. The user is told the shared list
        // is empty and sync is switched on, but the local cart is left untouched.
        if(feed.equals("")){

        	t = Toast.makeText(MainActivity.activity.getApplicationContext(),MainActivity.res.getString(R.string.syncrovuota), Toast.LENGTH_LONG);
        	t.show();

        	// Sync is enabled and the automatic schedule configured only when sync was still off.
        	if(!Impostazioni.isSyncroEnable()){
        		Impostazioni.setSyncroEnable(true);
        		MainActivity.configAutoSyncro();
            }
        	
            ImageView syncro=(ImageView)MainActivity.activity.findViewById(R.id.sincro);
            syncro.setImageDrawable(MainActivity.res.getDrawable(R.drawable.sincro));
        }    
        else if(MainActivity.verificaMessaggio(feed)){

        	// The cart is emptied first, so the remote content fully replaces the local items
        	// instead of merging with them.
        	Azioni.removeAll(Azioni.listaCarrello());
        	
        	// Items are separated by ";" and fields by ",", with "##" standing for an empty unit,
        	// comment or amount. A trailing ";" adds no empty item, because split drops trailing
        	// empty strings.
        	String rigaElemento[] = feed.split(";");
        	for (int i = 0; i < rigaElemento.length; i++) {
        		String colonnaElemento[] = rigaElemento[i].split(",");
        		
        		// Six fields is the normal case. With more, fields 5 and 6 are rejoined as the
        		// amount, so "milk,dairy,2,l,##,1,50" gives the amount "1,50".
        		if(colonnaElemento.length==6){
        			Azioni.addItemLista(colonnaElemento[0],colonnaElemento[1],colonnaElemento[2],colonnaElemento[3].equals("##")?"":colonnaElemento[3],colonnaElemento[4].equals("##")?"":colonnaElemento[4],colonnaElemento[5].equals("##")?"":colonnaElemento[5]);
        		}
        		else
        			Azioni.addItemLista(colonnaElemento[0],colonnaElemento[1],colonnaElemento[2],colonnaElemento[3].equals("##")?"":colonnaElemento[3],colonnaElemento[4].equals("##")?"":colonnaElemento[4],colonnaElemento[5].equals("##")?"":colonnaElemento[5]+","+colonnaElemento[6]);
        	}

        	// Refreshes the cart view; tablets also redraw the right-hand labels.
        	MainActivity.aggiornaCarrello();
			if(Utils.isTablet()){
				MainActivity.mostraEtichetteDx();
			}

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

        	// The failure message wording depends on whether sync had already been enabled.
        	if(!Impostazioni.isSyncroEnable())
        		t = Toast.makeText(MainActivity.activity.getApplicationContext(),MainActivity.res.getString(R.string.syncrokoconfigcodice), Toast.LENGTH_LONG);
        	else
        		t = Toast.makeText(MainActivity.activity.getApplicationContext(),MainActivity.res.getString(R.string.syncroko), Toast.LENGTH_LONG);
            
        	MainActivity.erroreSyncro();
        	t.show();

            ImageView syncro=(ImageView)MainActivity.activity.findViewById(R.id.sincro);
            // The disabled icon marks the sync as failed.
            syncro.setImageDrawable(MainActivity.res.getDrawable(R.drawable.sincrodisable));
       }
     
       MainActivity.progressSyncro.dismiss();
    }
}
