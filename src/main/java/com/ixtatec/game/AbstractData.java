package com.ixtatec.game;

/**
 * Stores an Object as data.
 *
 */
public abstract class AbstractData {

    // Two sides.
    protected static final int _2SIDES = 2;

    // Half
    protected static final int HALF = 2;

    // Holds half space
    protected static final int HALF_SPACE = 2;

    protected Object[] datas;

    protected AbstractData()
    {
    }

    /**
     * Constructor initialization.
     *
     * @param dataSize the dataSize parameter.
     */
    protected AbstractData(int dataSize) {
        datas = new Object[dataSize];
    }

    /**
     * Constructor initialization for the one array data.
     *
     * @param data the data parameter.
     */
    protected AbstractData(Object data)
    {
        this(1);
        setData(data);
    }

    /**
     * Returns data
     *
     * @param index the index parameter.
     * @return the data
     */
    public final Object getData(int index)
    {
        return datas[index];
    }

    /**
     * Returns data
     *
     * @return the data
     */
    public final Object getData()
    {
        return getData(0);
    }

    /**
     * Push data at position 0.
     *
     * @param data the data parameter.
     */
    public final void setData(Object data)
    {
        setData(0, data);
    }

    /**
     * Push data at index position.
     *
     * @param index the index parameter.
     * @param data the data parameter.
     */
    public final void setData(int index, Object data)
    {
        datas[index] = data;
    }

    /**
     * Gets size dataSize variable.
     *
     * @return read only int.
     */
    public final int getSizeObject() {
        return datas.length;
    }
}
