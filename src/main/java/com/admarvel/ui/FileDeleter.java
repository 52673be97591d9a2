/*
 * Runnable that deletes a directory's direct entries and then the directory itself; any exception
 * is printed and swallowed, so the caller sees no failure.
 */
package com.admarvel.ui;

import java.io.File;

final class FileDeleter implements Runnable
{
	
	final File target;
	
	FileDeleter(final File target)
	{
		this.target = target;
	}

	@Override
	public void run()
	{
		try
		{
			File [] files = target.listFiles();
			for (File f : files)
			{
				f.delete();
			}
			target.delete();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
