package com.eldanex.container;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * This class is a holder for nested interval data (matrix entries and level).
 *
 */

public class NestedIntervalData implements Serializable {
    /**
     * The four matrix entries are BigInteger and start null until set, while level is a primitive
     * long that starts at 0. BigInteger values are immutable, so a holder that shares one with
     * another object cannot have it changed by that object.
     */
    private BigInteger a11;
    private BigInteger a21;
    private BigInteger a12;
    private BigInteger a22;
    private long level;

    public NestedIntervalData() {
    }

    /**
     * @return the a11
     */
    public BigInteger getA11() {
        return a11;
    }

    /**
     * @param a11 the a11 to set
     */
    public void setA11(BigInteger a11) {
        this.a11 = a11;
    }

    /**
     * @return the a21
     */
    public BigInteger getA21() {
        return a21;
    }

    /**
     * @param a21 the a21 to set
     */
    public void setA21(BigInteger a21) {
        this.a21 = a21;
    }

    /**
     * @return the a12
     */
    public BigInteger getA12() {
        return a12;
    }

    /**
     * @param a12 the a12 to set
     */
    public void setA12(BigInteger a12) {
        this.a12 = a12;
    }

    /**
     * @return the a22
     */
    public BigInteger getA22() {
        return a22;
    }

    /**
     * @param a22 the a22 to set
     */
    public void setA22(BigInteger a22) {
        this.a22 = a22;
    }

    /**
     * @return the level
     */
    public long getLevel() {
        return level;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(long level) {
        this.level = level;
    }
}
