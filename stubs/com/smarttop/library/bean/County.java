/** Stand-in for the smarttop address picker (com.smarttop.library.bean.County), not served by any registry here. */
package com.smarttop.library.bean;

public class County {

    public String name;
}
