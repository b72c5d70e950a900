/*
 * Loads bitmaps for image URLs through two cache levels: a static in-memory table of soft
 * references, and private app files named after the URL. When neither level holds the image, it
 * downloads it into the file. Both lookup methods turn the URL into the same file name, fill the
 * memory table on success and stamp the access time, which purgeFiles later reads to expire
 * entries. Files that fail to open or decode are deleted so the next request fetches them again.
 */
package com.evtetra.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class ImageCache {

	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure, so a key
	 * that is present can still yield a null bitmap that has to be reloaded from disk.
	 */
	private static Hashtable<String, SoftReference<Bitmap>> memCache = new Hashtable<String, SoftReference<Bitmap>>();
    private static Hashtable<String, Date> lastAccessedCache = new Hashtable<String, Date>();
    /**
     * 1000*60*60*24 = 86,400,000 ms, which is computed within int range before the cast.
     */
    private final static long imageCleanupAgeInMilliseconds = (long) (1000*60*60*24); // 24 hours

    private static String cacheNameFromUrl(String url) {
    	String result = null;
    	if (url != null) {
    		result = url.replace(":", "").replace("/", "").replace("%", "").replace("?", "").replace("$", "").replace(",", "").replace("_", "").replace("&", "").replace(".", "").replace("=", "").replace("-", "");
    	}
    	return result;
    }

    /**
     * Runs the same memory-then-disk lookup as getImageForUrl but never touches the network,
     * returning null when neither level has the image. A hit from either level refreshes the
     * memory entry and the access time.
     */
    public static Bitmap getImageForUrlNoDownload(Context activity, String url) {
    	String cacheName = ImageCache.cacheNameFromUrl(url);
    	Bitmap b = null;
    	FileInputStream fis = null;

    	if (ImageCache.memCache.containsKey(cacheName) == true) {
            SoftReference<Bitmap> softReference = ImageCache.memCache.get(cacheName);
            b = softReference.get();
        }

        // check disk cache
        if (b == null)
        { 
			try {
				// openFileInput reads from the app's private files directory, where getImageForUrl
				// writes downloads under the same name.
				fis = activity.openFileInput(cacheName);
			} catch (FileNotFoundException fnfe) {
				Log.d(ImageCache.class.getSimpleName(), "File: " + cacheName + " not found on disk.");
			} catch (Throwable t) { 
				// delete file if any error verify the file by this way
				activity.deleteFile(cacheName);
				Log.w(ImageCache.class.getSimpleName(), "Error while opening file: " + cacheName + ", reason: " + t.getMessage());
			}

			if (fis != null) {
				try {
					// (re)create image from disk cache and store in memory cache
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					b = BitmapFactory.decodeStream(fis, null, options);
				} catch (Throwable te) {
					// delete file if any error verify the file by this way
					activity.deleteFile(cacheName);
					Log.w(ImageCache.class.getSimpleName(), "Error while decoding file: " + cacheName + ", reason: " + te.getMessage());
				}
			}
        }

        if (b != null) {
        	ImageCache.memCache.put(cacheName, new SoftReference<Bitmap>(b));
        	ImageCache.lastAccessedCache.put(cacheName, new Date());
        }
        
        if (fis != null) {
        	try {
    			fis.close();
    		} catch (IOException e) {
    			Log.w(ImageCache.class.getSimpleName(), "Unable to close input stream for file: " + cacheName + ", reason: " + e.toString());
    		}
        }

        return b;
    }

    /**
     * With flushCacheForThisFile false, this checks memory, then disk, then downloads. With true,
     * it skips memory, deletes the disk copy and always downloads afresh, replacing the memory
     * entry once the new image decodes. It returns null when every step fails.
     */
    public static Bitmap getImageForUrl(Context activity, String url, boolean flushCacheForThisFile) {
    	String cacheName = ImageCache.cacheNameFromUrl(url);
    	Bitmap b = null;
        FileInputStream fis = null;
        
        // check memory cache
        if (flushCacheForThisFile == false) {
        	if (ImageCache.memCache.containsKey(cacheName) == true) {
	            SoftReference<Bitmap> softReference = ImageCache.memCache.get(cacheName);
	            b = softReference.get(); // can be null, object has been deleted
	            
	            if (b == null) {
	            	Log.d(ImageCache.class.getSimpleName(), "File: " + cacheName + " in cache, but image has been deleted. Will check disk. ");
	            } else {
	            	Log.d(ImageCache.class.getSimpleName(), "File: " + cacheName + " fetched from cache. ");
	            }
	        } else {
	        	Log.d(ImageCache.class.getSimpleName(), "File: " + cacheName + " not found in cache. Will check disk. ");
	        }
        }
        
        // check disk cache
        if (b == null || flushCacheForThisFile)
        { 
	    	// check disk cache
	    	if (flushCacheForThisFile) {
	    		// if user requested flush with parameters then flush the image from disk cache
	    		Log.d(ImageCache.class.getSimpleName(), "Flushing cache of file: " + cacheName);
	    		// Deleting here leaves fis null, which routes control into the download branch
	    		// below.
	    		activity.deleteFile(cacheName);
	    	} else {
		    	try {
					fis = activity.openFileInput(cacheName);
				} catch (FileNotFoundException fnfe) {
					Log.d(ImageCache.class.getSimpleName(), "File: " + cacheName + " not found on disk. Will download. ");
				} catch (Throwable t) { 
					// delete file if any error; verify the file by this way
					activity.deleteFile(cacheName);
					Log.w(ImageCache.class.getSimpleName(), "Error while opening file: " + cacheName + ", reason: " + t.getMessage());
				}
	    	}

			if (fis == null) {
				// if not found, download image from remote server
				FileOutputStream outFile = null;
				try {
					outFile = activity.openFileOutput(cacheName, Context.MODE_PRIVATE);
					UtilityQVC.downloadToFile(url, outFile);
					outFile.close();
				} catch (Throwable te) {
					// On failure the stream is closed first and the file then deleted, so no
					// partly written image stays on disk as a cached copy.
					if (outFile != null) {
						try {
							outFile.close();
						} catch (IOException e) {
							Log.w(ImageCache.class.getSimpleName(), "Unable to close output stream for file: " + cacheName + ", reason: " + e.toString());
						}
					}
					// delete file if any error; verify the file by this way
					activity.deleteFile(cacheName);
					Log.w(ImageCache.class.getSimpleName(), "Error while downloading file: " + cacheName, te);
				}

				// The image is always decoded from the file just written rather than from the
				// network, so the memory and disk levels hold the same data.
				try {
					fis = activity.openFileInput(cacheName);
				} catch (FileNotFoundException fnfe) {
					Log.d(ImageCache.class.getSimpleName(), "File: " + cacheName + " still not found on disk after download attempt.", fnfe);
				} catch (Throwable t) { 
					// delete file if any error; verify the file by this way
					activity.deleteFile(cacheName);
					Log.w(ImageCache.class.getSimpleName(), "Error while opening file: " + cacheName, t);
				}
			}

			if (fis != null) {
				try {
					// (re)create image from disk cache and store in memory cache
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					b = BitmapFactory.decodeStream(fis, null, options);
				} catch (Throwable te) {
					// delete file if any error verify the file by this way
					activity.deleteFile(cacheName);
					Log.w(ImageCache.class.getSimpleName(), "Error while decoding file: " + cacheName + ", reason: " + te.getMessage());
				}
			}
        }

        // The memory entry and access stamp are written only for a decoded bitmap, so a failed
        // load leaves no memory trace.
        if (b != null) {
        	ImageCache.memCache.put(cacheName, new SoftReference<Bitmap>(b));
        	ImageCache.lastAccessedCache.put(cacheName, new Date());
        }
        
        if (fis != null) {
        	try {
    			fis.close();
    		} catch (IOException e) {
    			Log.w(ImageCache.class.getSimpleName(), "Unable to close input stream for file: " + cacheName + ", reason: " + e.toString());
    		}
        }

        return b;
    }
    
    /**
     * Expires images unused for longer than imageCleanupAgeInMilliseconds, in two passes: first by
     * the recorded access time of names seen by this process, then by the modification time of
     * matching files on disk. filesDir should be the directory openFileOutput writes to
     * (Context.getFilesDir()) so the names line up. The counter i keeps numbering across both
     * passes.
     */
    public static void purgeFiles(File filesDir) {
    	// delete images in memory which have not been used in a while
    	final Date today = new Date();
    	int i = 0;
    	// iterate over a copy, entries are removed from the table inside the loop
    	for (String cacheName : new ArrayList<String>(ImageCache.lastAccessedCache.keySet())) {
    		Date lastAccessed = ImageCache.lastAccessedCache.get(cacheName);
    		Log.v(ImageCache.class.getSimpleName(), "Considering file #" + (i++) + " for delete: " + cacheName + ", last accessed on: " + lastAccessed);
    		
    		// An entry with no recorded time counts as expired. E.g. a last access 25 hours ago
    		// gives 90,000,000 ms > 86,400,000, so the file and both table entries are removed.
    		if (lastAccessed == null || today.getTime() - lastAccessed.getTime() > ImageCache.imageCleanupAgeInMilliseconds) {
    			Log.v(ImageCache.class.getSimpleName(), "Deleting file: " + cacheName);
    			File expiredFile = new File(filesDir, cacheName);
    			expiredFile.delete();
    			ImageCache.lastAccessedCache.remove(cacheName);
    			ImageCache.memCache.remove(cacheName);
    		}
    	}
    	
    	// delete images on disk which have not been used in a while
    	FilenameFilter filter = new FilenameFilter() {
    		// Built from the "url-image-path" setting with the same characters stripped as in
    		// cacheNameFromUrl, plus "@", so that only cached image names match. matches() tests
    		// the whole name, which makes this a prefix test.
    		private final String PATTERN = "^" + GlobalCommon.getAppSetting("url-image-path").replace(":", "").replace("/", "").replace("%", "").replace("?", "").replace("$", "").replace(",", "").replace("_", "").replace("&", "").replace(".", "").replace("=", "").replace("-", "").replace("@", "") + ".*";
    		@Override
			public boolean accept(File dir, String filename) {
				boolean result = filename.matches(PATTERN);
				Log.v(ImageCache.class.getSimpleName(), "Accept? " + filename + " against pattern: " + PATTERN + ", result: " + result);
				return result;
			}
    	};
    	
    	File[] expiredFiles = filesDir.listFiles(filter);
    	for (File f : expiredFiles) {
    		Log.v(ImageCache.class.getSimpleName(), "Considering file #" + (i++) + " for delete: " + f.getName() + ", last modified on: " + new Date(f.lastModified()));

    		// The modification time is set when a download writes the file, so age here counts
    		// from the last download, not the last read.
    		if (today.getTime() - f.lastModified() > ImageCache.imageCleanupAgeInMilliseconds) {
    			Log.v(ImageCache.class.getSimpleName(), "Deleting file: " + f.getName());
    			f.delete();
    			ImageCache.lastAccessedCache.remove(f.getName());
    			ImageCache.memCache.remove(f.getName());
    		}
    	}
    }

}
