package zendatra.common;

/**
 * native stat structure representation
 */
public class PosixStructStat
{
  public int st_dev;   /* ID of device containing file */
  public int st_ino;   /* inode number */
  public int st_mode;  /* protection */
  public int st_nlink; /* number of hard links */
  public int st_uid;   /* user ID of owner */
  public int st_gid;   /* group ID of owner */
  public long st_atime;  /* time of last access */
  public long st_mtime;  /* time of last modification */
  public long st_ctime;  /* time of last status change */
  public long st_size;  /* total size, in bytes */
  public long st_blocks;   /* number of blocks allocated */
  public int st_blksize; /* blocksize for file system I/O */

  public PosixStructStat()
  {
  }

  /**
    * Check for the same file.
    * if both dev and ino are the same, the file is the same.
    *
    */
  public boolean equals(Object object)
  {
    // Two stats count as equal when device and inode match, even if size, times or mode differ. A
    // null or non-PosixStructStat argument makes the cast fail rather than return false.
    PosixStructStat that = (PosixStructStat)object;

    return(this.st_dev==that.st_dev && this.st_ino==that.st_ino);
  }

  /**
    * Hopefully produce a reasonable hash code for the files.
    * <br> Will be the same for the same file.
    *
    */
  public int hashCode()
  {
    int hashCode;
    int dev = this.st_dev;
    int ino = this.st_ino;
    // Zero device or inode is replaced by 3 or 5 so the product never collapses to zero. Example:
    // dev 2, ino 4 gives 2*4*4 = 32; overflow simply wraps.
    hashCode = (dev==0?3:dev)
              *(ino==0?5:ino)
              *(ino==0?5:ino);

    return(hashCode);
  }
}
