package com.eldanex.common.message.util;

import com.eldanex.common.ejb.util.EjbJndiUtil;
import com.eldanex.common.exception.BaseTeamsException;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands the messages of a JMS destination to a listener. The connection factory and the
 * destination are looked up in the same JNDI context as JmsUtil uses. With a client id, the
 * destination is a topic and the subscription is durable, named by the subscription name or, when
 * none is given, by the client id.
 */
public class JmsMessageConsumer
{
    private static final Log log = LogFactory.getLog(JmsMessageConsumer.class);

    private final MessageListener listener;
    private final String destinationName;
    private final String clientId;
    private final String subscriptionName;
    private Connection connection;

    public JmsMessageConsumer(MessageListener listener, String destinationName)
    {
        this(listener, destinationName, null, null);
    }

    public JmsMessageConsumer(MessageListener listener, String destinationName, String clientId)
    {
        this(listener, destinationName, clientId, clientId);
    }

    public JmsMessageConsumer(MessageListener listener, String destinationName, String clientId,
            String subscriptionName)
    {
        this.listener = listener;
        this.destinationName = destinationName;
        this.clientId = clientId;
        this.subscriptionName = subscriptionName != null ? subscriptionName : clientId;
    }

    /**
     * Connects to the destination and starts handing its messages to the listener.
     * @throws BaseTeamsException when the lookups, the connection or the subscription fail
     */
    public void startConsuming() throws BaseTeamsException
    {
        Connection newConnection = null;
        try
        {
            InitialContext initialContext = EjbJndiUtil.getInitialContext();
            ConnectionFactory connectionFactory =
                (ConnectionFactory)initialContext.lookup(JmsUtil.CONNECTION_FACTORY_JNDI_NAME);
            Destination destination = (Destination)initialContext.lookup(destinationName);
            newConnection = connectionFactory.createConnection();
            Session session;
            MessageConsumer consumer;
            if (clientId != null)
            {
                newConnection.setClientID(clientId);
                session = newConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                consumer = session.createDurableSubscriber((Topic)destination, subscriptionName);
            }
            else
            {
                session = newConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                consumer = session.createConsumer(destination);
            }
            consumer.setMessageListener(listener);
            newConnection.start();
            log.debug("Consuming messages from " + destinationName);
        }
        catch (Exception e)
        {
            JmsUtil.closeConnectionQuietly(newConnection);
            throw new BaseTeamsException("message.error.message.consume-messages-failed",
                "Unable to consume messages from " + destinationName + ": " + e, e);
        }
        connection = newConnection;
    }

    /**
     * Stops the delivery and closes the connection; a durable subscription stays on the broker.
     */
    public void close()
    {
        JmsUtil.closeConnectionQuietly(connection);
        connection = null;
    }
}
