/** Stand-in for the smarttop address picker (com.smarttop.library.bean.City), not served by any registry here. */
package com.smarttop.library.bean;

public class City {

    public String name;
}
