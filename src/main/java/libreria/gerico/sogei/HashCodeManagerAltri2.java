/*
 * Stamps an eight-character CRC32 hex checksum into a fixed-layout file and reads fields back from
 * fixed offsets. Each constructor copies the file to the working file "hashfile" and blanks bytes
 * 1712-1719 in the copy. All constructors except the first then hash the copy and write the result
 * into the original, so the checksum covers the content with its own slot blank. The setters write
 * each field into both files, so they must run before computeHash for the CRC to include them. The
 * read methods take fields from the first line of the original by character position.
 */
package libreria.gerico.sogei;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

public class HashCodeManagerAltri2 {
	
	private static String FS= File.separator; 
	private String fileIn=new String();
	/**
	 * Static and relative to the current directory, so every instance uses the same copy path.
	 */
	private static String tempFile=new String("hashfile");
	/**
	 * Padding source; substring(0, 8) gives the eight spaces that blank the hash slot.
	 */
	private static String SPACES = new String ("                                                                      ");

	//Costruzione A) : Scrive il segna posto per HASH
	//*****************************************************************************
	public HashCodeManagerAltri2(String fileName) throws Throwable{
		String line=new String();
		String hashCode=new String();
		// The slot spans bytes 1712 to 1719; endHash is exclusive.
		int startHash=1712;
		int endHash=1720;
		RandomAccessFile RAF=null; 
		fileIn=fileName;

		// A nonzero result from copyInto means the copy failed, and construction stops before
		// either file is changed.
		if (copyInto(fileIn,tempFile)!=0)
			throw new IOException("copia del file fallita: "+fileIn);

		try{
			RAF=new RandomAccessFile(tempFile,"rw");
			RAF.seek(startHash);
			// Blanks the slot in the copy only; the original is untouched and the copy stays on
			// disk until finalize deletes it.
			RAF.writeBytes(SPACES.substring(0,endHash-startHash));
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			// Closes the file and rethrows the original error; if RAF was never opened, the error
			// from close is thrown instead.
			try { RAF.close(); throw e;}
			catch (Throwable ex){throw ex;}
		} 		
	}
	//*****************************************************************************

	//Costruzione B) : Calcola L' HASH e scrive il risultato in una posizione specificata
	//*****************************************************************************
	public HashCodeManagerAltri2(String fileName,int posizione) throws Throwable{
		String line=new String();
		String hashCode=new String();
		RandomAccessFile RAF=null;
		int startHash=1712;
		int endHash=1720;

		// A position of 0 keeps the default slot; any other value moves the eight-byte slot, for
		// example 2000 gives bytes 2000 to 2007.
		if(posizione!=0){
			startHash=posizione;
			endHash=posizione+8;
		}

		fileIn=fileName;

		if (copyInto(fileIn,tempFile)!=0)
			throw new IOException("copia del file fallita: "+fileIn);

		try{
			RAF=new RandomAccessFile(tempFile,"rw");
			RAF.seek(startHash);
			RAF.writeBytes(SPACES.substring(0,endHash-startHash));

			// The CRC is read from the copy, whose slot was just blanked, and goes into the
			// original at startHash.
			hashCode=computeHash();
			writeHash(hashCode,startHash);

			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAF.close(); throw e;}
			catch (Throwable ex){throw ex;}
		} ;


		// Deletes the copy once the hash is in the original.
		File f= new File(tempFile);
		f.delete();
	}
	//*****************************************************************************

	//Costruzione C) : 	Scrive il segna posto per HASH
	//									Imposta Flag Internet
	//									Imposta Flag Compilazione
	//									Imposta Flag HASH
	//									Calcola L' HASH e scrive il risultato
	//*****************************************************************************
	public HashCodeManagerAltri2(String fileName, int flagInternet, int flagCompilazione) throws Throwable{
		String line=new String();
		String hashCode=new String();
		int startHash=1712;
		int endHash=1720;
		RandomAccessFile RAF=null; 
		fileIn=fileName;

		if (copyInto(fileIn,tempFile)!=0)
			throw new IOException("copia del file fallita: "+fileIn);

		try{
			RAF=new RandomAccessFile(tempFile,"rw");
			RAF.seek(startHash);
			RAF.writeBytes(SPACES.substring(0,endHash-startHash));
			// Closed before the setters, which reopen the copy themselves.
			RAF.close();

			// Flags, and the '1' hash flag at byte 1711, go into both files before hashing, so the
			// CRC over the copy includes them.
			setFlagInternet(flagInternet);
			setFlagCompilazione(flagCompilazione);

			setHashFlag(true);

			hashCode=computeHash();
			// Writes at the default offset 1712 of the original.
			writeHash(hashCode);

		}catch (Throwable e){
			e.printStackTrace();
			try { RAF.close(); throw e;}
			catch (Throwable ex){throw ex;}
		} 

		File f= new File(tempFile);
		f.delete();
	}
	//*****************************************************************************

	//Costruzione D) : 	Scrive il segna posto per HASH
	//									Imposta la data versione
	//									Imposta il numero versione
	//									Imposta Flag HASH
	//									Imposta Flag Internet
	//									Imposta Flag Compilazione
	//									Calcola L' HASH e scrive il risultato
	//*****************************************************************************
	public HashCodeManagerAltri2(String fileName, int flagInternet, int flagCompilazione,String nVer,String dataVer) throws Throwable{
		String line=new String();
		String hashCode=new String();
		int startHash=1712;
		int endHash=1720;
		RandomAccessFile RAF=null; 
		fileIn=fileName;

		if (copyInto(fileIn,tempFile)!=0)
			throw new IOException("copia del file fallita: "+fileIn);

		try{
			RAF=new RandomAccessFile(tempFile,"rw");
			RAF.seek(startHash);
			RAF.writeBytes(SPACES.substring(0,endHash-startHash));
			RAF.close();

			// The version date at byte 1703 and number at byte 1697 are written with whatever
			// length they have, so a longer value runs into the bytes that follow.
			setDataVersione(dataVer);
			setNumeroVersione(nVer);
			setHashFlag(true);
			setFlagInternet(flagInternet);
			setFlagCompilazione(flagCompilazione);				

			hashCode=computeHash();
			writeHash(hashCode);
		}catch (Throwable e){
			e.printStackTrace();
			try {RAF.close(); throw e;}
			catch (Throwable ex){throw ex;}
		} 

		File f= new File(tempFile);
		f.delete();
	}
	//*****************************************************************************

	//calcola l'hash (CRC32) del file temporaneo
	public String computeHash(){
		String CRCHex=new String("");
		String zeroChar=new String("0000000000");
		File in = new File(tempFile);
		CRC32 crc = new CRC32();
		byte[] buffer= new byte[65335];
		int size = (int)in.length();
		FileInputStream fin=null;
		// An empty result on I/O failure makes writeHash write zero bytes, so the original's slot
		// keeps its previous content.
		try {fin= new FileInputStream(in);
		}catch(IOException e){e.printStackTrace();return "";}
		int bytes_letti = 0,bytes_scritti=0;
		crc.reset();
		// Reads until the length measured before the loop has been consumed; a chunk that would
		// pass that length is left out of the CRC.
		while (bytes_letti < size) {
			try {bytes_scritti=fin.read(buffer,0,buffer.length);}catch(IOException e){e.printStackTrace();return "";};
			bytes_letti+=bytes_scritti;
			if (bytes_letti<=size)
				crc.update(buffer,0,bytes_scritti);}
		try {fin.close();}catch(IOException e){e.printStackTrace();return "";};
		// Pads with leading zeros to eight characters: a CRC of 0x1A2B gives "1A2B" and then
		// "00001A2B".
		CRCHex=Long.toHexString(crc.getValue()).toUpperCase();
		if (CRCHex.length()<8)
			CRCHex=zeroChar.substring(0,8-CRCHex.length())+CRCHex;
		return CRCHex;
	}

	//rimpiazza 'FS' con i :in modo da rendere compatibili mac \ windows
	private String convertPath(String percorso){
		String pathKey=new String(percorso);
		// On a system whose name starts with "mac" in any case, separators become ':' and the
		// first character is dropped, so "/a/b" becomes "a:b".
		if (System.getProperty("os.name").regionMatches(true,0,"mac",0,3))
			pathKey=percorso.replace(FS.charAt(0),':').substring(1);
		return pathKey;
	}

	//copia fileOrigine in fileDestinazione
	private int copyInto(String fileOrigine, String fileDestinazione){
		byte[] buffer= new byte[65335];
		int bytes_letti = 0,bytes_scritti=0;
		File in = new File(fileOrigine);
		File out = new File(fileDestinazione);
		// Copies exactly the length measured here; returns 0 on success and -1 on any I/O failure.
		int size = (int)in.length();
		FileInputStream fin=null;
		FileOutputStream fout=null;
		try {
			fin= new FileInputStream(in);
			fout= new FileOutputStream(out);
		}catch(IOException e){return -1;}
		while (bytes_letti < size) {
			try{
				bytes_scritti=fin.read(buffer,0,buffer.length);
				bytes_letti+=bytes_scritti;
				if (bytes_letti<=size)
					fout.write(buffer,0,bytes_scritti);
			}catch(IOException e){return -1;};
		}
		try{ 
			fin.close();
			fout.close();
			return 0;
		} catch(IOException e){return -1;}
	}

	//rimuove il file temporaneo (se esiste)
	@Override
	public void finalize(){
		// Deletes the shared copy path when an instance is finalized.
		File f= new File(tempFile);
		f.delete();
	}

	//Legge  il Flag di Validità dell'HASH
	public boolean getHashFlag() throws Throwable{
		String line=new String();
		String temp=new String();
		boolean hashFlag=false;
		int startFlag=1711;
		int endFlag=1712;

		RandomAccessFile RAF=null; 
		try{
			RAF=new RandomAccessFile(fileIn,"r");
			// Only the first line is read, so the flag must lie before any line break; a shorter
			// line or unreadable file gives false after the trace is printed.
			line=RAF.readLine();
			temp=line.substring(startFlag,endFlag);
			// True only if character 1711 is "1"; the space written by setHashFlag(false) gives
			// false.
			if (temp.equals("1"))
				hashFlag=true;
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try { RAF.close(); throw e;}
			catch (Throwable f){}
		};

		return hashFlag;
	}

	//legge il Flag Compilazione 
	public String readFlagCompilazione(){
		String line=new String();
		String flagCompilazione=new String("");
		int startHash=1787;
		int endHash=1788;
		RandomAccessFile RAF=null; 
		try{
			RAF=new RandomAccessFile(fileIn,"r");
			line=RAF.readLine();
			// Character 1787 of the first line, or "" when the file cannot be read or the line is
			// too short.
			flagCompilazione=line.substring(startHash,endHash);
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try{RAF.close();}catch(Throwable f){}
			flagCompilazione="";
		}
		return flagCompilazione;
	}

	//legge il Flag Internet
	public String readFlagInternet(){
		String line=new String();
		String flagInternet=new String("");
		int startHash=1786;
		int endHash=1787;
		RandomAccessFile RAF=null; 
		try{
			RAF=new RandomAccessFile(fileIn,"r");
			line=RAF.readLine();
			// Character 1786 of the first line, or "" on any failure.
			flagInternet=line.substring(startHash,endHash);
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try{RAF.close();}catch(Throwable f){}
			flagInternet="";
		}
		return flagInternet;
	}

	//legge l' HASH
	public String readHash(){
		String line=new String();
		String hashCode=new String("");
		int startHash=1712;
		int endHash=1720;
		RandomAccessFile RAF=null; 
		try{
			RAF=new RandomAccessFile(fileIn,"r");
			line=RAF.readLine();
			// The eight characters from index 1712, or "" on any failure.
			hashCode=line.substring(startHash,endHash);
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try{RAF.close();}catch(Throwable f){}
			hashCode="";
		}
		return hashCode;
	}

	//scrive in file specificato la data versione
	public void setDataVersione(String dataVersione){
		String line=new String();
		int startFlag=0;
		RandomAccessFile RAFIn=null;
		RandomAccessFile RAFTemp=null;
		try{
			RAFIn=new RandomAccessFile(fileIn,"rw");
			RAFTemp=new RandomAccessFile(tempFile,"rw");
			line=RAFIn.readLine();
			startFlag=1703;
			//entrambi i file vanno impostati contemporaneamente
			RAFIn.seek(startFlag);
			RAFTemp.seek(startFlag);
			//si scrive nel file
			RAFIn.writeBytes(dataVersione);
			RAFTemp.writeBytes(dataVersione);
			RAFIn.close();
			RAFTemp.close();
		}catch (Throwable e){
			e.printStackTrace();
			// The rethrow is caught by the empty handler, so failures in the setters are printed
			// but never reach the caller.
			try {RAFIn.close();RAFTemp.close();throw e;}
			catch (Throwable f){}
		}
	}

	//scrive in file specificato il Flag Compilazione: 1 se Vero, 0 se Falso
	public void setFlagCompilazione(int valore){
		String line=new String();
		int startFlag=0;
		RandomAccessFile RAFIn=null;
		RandomAccessFile RAFTemp=null;
		try{
			RAFIn=new RandomAccessFile(fileIn,"rw");
			RAFTemp=new RandomAccessFile(tempFile,"rw");
			line=RAFIn.readLine();
			startFlag=1787;
			//entrambi i file vanno impostati contemporaneamente
			RAFIn.seek(startFlag);
			RAFTemp.seek(startFlag);
			//si scrive nel file
			if(valore==1){
				RAFIn.writeBytes("1");	
				RAFTemp.writeBytes("1");	
			}else{
				RAFIn.writeBytes("0");
				RAFTemp.writeBytes("0");
			}
			RAFIn.close();
			RAFTemp.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAFIn.close();RAFTemp.close();throw e;}
			catch (Throwable f){}
		}
	}

	//scrive in file specificato il Flag Internet: 1 se Vero, 0 se Falso
	public void setFlagInternet(int valore){
		String line=new String();
		int startFlag=0;
		RandomAccessFile RAFIn=null;
		RandomAccessFile RAFTemp=null;
		try{
			RAFIn=new RandomAccessFile(fileIn,"rw");
			RAFTemp=new RandomAccessFile(tempFile,"rw");
			line=RAFIn.readLine();
			startFlag=1786;
			//entrambi i file vanno impostati contemporaneamente
			RAFIn.seek(startFlag);
			RAFTemp.seek(startFlag);
			//si scrive nel file
			if(valore==1){
				RAFIn.writeBytes("1"); 
				RAFTemp.writeBytes("1");
			}else{
				RAFIn.writeBytes("0");
				RAFTemp.writeBytes("0"); 	
			}
			RAFIn.close();
			RAFTemp.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAFIn.close();RAFTemp.close();throw e;}
			catch (Throwable f){}
		}
	}

	//scrive in entrambi i file il Flag Hash: 1 se Vero, spazio se Falso
	public void setHashFlag(boolean flag){
		int startFlag=1711;
		RandomAccessFile RAFTemp=null;
		RandomAccessFile RAFIn=null;
		try{
			RAFTemp=new RandomAccessFile(tempFile,"rw");
			RAFIn=new RandomAccessFile(fileIn,"rw");

			RAFTemp.seek(startFlag);
			RAFIn.seek(startFlag);
			//entrambi i file vanno impostati contemporaneamente
			if(flag)	{
				RAFIn.writeBytes("1");			
				RAFTemp.writeBytes("1");			
			}
			else  { 
				RAFIn.writeBytes(" ");			
				RAFTemp.writeBytes(" ");
			}
			RAFIn.close();
			RAFTemp.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAFTemp.close();RAFIn.close();throw e;}
			catch (Throwable f){}
		}
	}

	//scrive in file specificato il numero versione
	public void setNumeroVersione(String numVersione){
		String line=new String();
		int startFlag=0;
		RandomAccessFile RAFIn=null;
		RandomAccessFile RAFTemp=null;
		try{
			RAFIn=new RandomAccessFile(fileIn,"rw");
			RAFTemp=new RandomAccessFile(tempFile,"rw");
			line=RAFIn.readLine();
			startFlag=1697;
			//entrambi i file vanno impostati contemporaneamente
			RAFIn.seek(startFlag);
			RAFTemp.seek(startFlag);
			//si scrive nel file
			RAFIn.writeBytes(numVersione);
			RAFTemp.writeBytes(numVersione);
			RAFIn.close();
			RAFTemp.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAFIn.close();RAFTemp.close();throw e;}
			catch (Throwable f){}
		}
	}

	//scrive dentro un file l'Hash passatogli come argomento
	public void writeHash(String hashCode) throws Throwable{
		String line=new String();
		String hash=new String();
		int startHash=1712;
		RandomAccessFile RAF=null; 
		try{
			RAF=new RandomAccessFile(fileIn,"rw");
			line=RAF.readLine();
			RAF.seek(startHash);
			// Writes into the original, not the copy, with the string's own length, so an
			// eight-character CRC fills exactly the slot.
			RAF.writeBytes(hashCode);  
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAF.close();throw e;}
			catch (Throwable f){throw e;}
		} 
	}

	//scrive dentro un file l'Hash passatogli  nella posizione specificata
	public void writeHash(String hashCode, int startHash) throws Throwable{
		String line=new String();
		String hash=new String();
		RandomAccessFile RAF=null; 
		try{
			RAF=new RandomAccessFile(fileIn,"rw");
			line=RAF.readLine();
			// The offset comes from the caller; the constructor with a position passes its chosen
			// slot start.
			RAF.seek(startHash);
			RAF.writeBytes(hashCode);  
			RAF.close();
		}catch (Throwable e){
			e.printStackTrace();
			try {RAF.close();throw e;}
			catch (Throwable f){throw e;}
		}; 
	}	
}
