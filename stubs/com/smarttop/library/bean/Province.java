/** Stand-in for the smarttop address picker (com.smarttop.library.bean.Province), not served by any registry here. */
package com.smarttop.library.bean;

public class Province {

    public String name;
}
