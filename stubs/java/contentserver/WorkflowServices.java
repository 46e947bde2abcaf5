/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The workflow services of the stand-in. The API creates no workflows or templates, so the
 * stand-in has one template in code, StandardReview: a step "Review" for the user "reviewer" and
 * then a step "Approve" for the user "approver". WORKFLOW_START with a new dWfName creates a
 * workflow of that name from the template (the same workflow is started again after it ended or
 * was cancelled). Its documents are those whose latest revision names the workflow in the
 * metadata field xWorkflowName at that time and that are in no other active workflow; a
 * workflow with no such document cannot start. A document starts at the first step; approval by
 * a user of its step moves it to the next step, and out of the workflow after the last one;
 * rejection sends it back to the first step with the message. When no document is left the
 * workflow is no longer active. A user's queue holds the documents at the steps that name
 * the user. Names are compared without regard to case.
 */
public class WorkflowServices
{
    /** The name of the one template. */
    public static final String TEMPLATE_NAME = "StandardReview";

    /** Its description. */
    public static final String TEMPLATE_DESCRIPTION = "Review by a reviewer, then approval by an approver.";

    /** Its steps: name, description, users (comma-separated) and step type. */
    protected static final String[][] s_templateSteps = {
        {"Review", "The reviewer reviews the content.", "reviewer", "Reviewer"},
        {"Approve", "The approver approves the reviewed content.", "approver", "Reviewer"}};

    /** The metadata field in which a document names the workflow it is to enter. */
    public static final String WORKFLOW_FIELD = "xWorkflowName";

    /** The status of an active workflow and of a document in it. */
    public static final String IN_PROCESS = "INPROCESS";

    /** The status of a workflow that is not active. */
    public static final String INIT = "INIT";

    /** The name of the mail page that tells a step's users of new content. */
    public static final String MAIL_TEMPLATE = "WORKFLOW_REVIEW_MAIL";

    /** The services, for the document store. */
    protected Services m_services;

    /** The workflows by upper-case name, in the order they were created. */
    protected Map m_workflows = new LinkedHashMap();

    /** The ID of the next workflow and of the next step. */
    protected int m_nextID = 1;

    /**
     * One workflow: its fields, its steps, the documents in it and what was done to them, each
     * a Map of field to value.
     */
    protected static class Workflow
    {
        /** dWfID, dWfName, dWfStatus, dSecurityGroup and the other workflow fields. */
        protected Map m_fields = new LinkedHashMap();

        /** The steps, in order. */
        protected List m_steps = new ArrayList();

        /** The documents in the workflow, with their step and queue fields. */
        protected List m_documents = new ArrayList();

        /** The action history, oldest first. */
        protected List m_actions = new ArrayList();

        /** Returns the field value. */
        protected String get(String name)
        {
            return (String)m_fields.get(name);
        }

        /** Returns the step of that name, or null. */
        protected Map step(String name)
        {
            return find(m_steps, "dWfStepName", name);
        }

        /** Returns the step a document is at. */
        protected Map stepOf(Map document)
        {
            return find(m_steps, "dWfStepID", (String)document.get("dWfStepID"));
        }

        /** Returns the document of that dDocName in this workflow, or null. */
        protected Map document(String docName)
        {
            return find(m_documents, "dDocName", docName);
        }

        /** Tells whether the workflow is active. */
        protected boolean isActive()
        {
            return IN_PROCESS.equals(get("dWfStatus"));
        }
    }

    /**
     * Creates the workflow services and registers them.
     */
    public WorkflowServices(Services services)
    {
        m_services = services;
        services.register("WORKFLOW_START", this, "start");
        services.register("WORKFLOW_APPROVE", this, "approve");
        services.register("WORKFLOW_REJECT", this, "reject");
        services.register("WORKFLOW_CANCEL", this, "cancel");
        services.register("GET_ACTIVE_WORKFLOWS", this, "getActiveWorkflows");
        services.register("GET_WORKFLOW", this, "getWorkflow");
        services.register("GET_WORKFLOWDOCUMENTS", this, "getWorkflowDocuments");
        services.register("GET_WORKFLOWDOCREVISIONS", this, "getWorkflowDocRevisions");
        services.register("GET_WORKFLOW_TEMPLATES", this, "getTemplates");
        services.register("GET_WORKFLOW_TEMPLATE", this, "getTemplate");
        services.register("GET_WORKFLOW_QUEUE", this, "getQueue");
        services.register("GET_WORKFLOW_STEP_INFO", this, "getStepInfo");
        services.register("GET_WORKFLOW_STEP_INFO_BY_NAME", this, "getStepInfo");
    }

    /**
     * WORKFLOW_START: starts the workflow dWfName in dSecurityGroup with its documents (see the
     * class comment) at the first step. The reply holds the workflow, the first step, the action
     * and the mail to the step's users (wfMailSubject, wfMailTemplate, wfUsers).
     */
    public synchronized void start(Request request, Reply reply) throws ServiceException
    {
        String name = require(request, "dWfName");
        Workflow workflow = (Workflow)m_workflows.get(name.toUpperCase());
        if (workflow != null && workflow.isActive())
        {
            throw new ServiceException("The workflow '" + name + "' is already active.");
        }
        List revisions = new ArrayList();
        for (Iterator it = m_services.getStore().getLatestRevisions().iterator(); it.hasNext();)
        {
            Revision revision = (Revision)it.next();
            if (name.equalsIgnoreCase(revision.get(WORKFLOW_FIELD)) && active(revision.get("dDocName")) == null)
            {
                revisions.add(revision);
            }
        }
        if (revisions.isEmpty())
        {
            throw new ServiceException("The workflow '" + name + "' has no content: no document names it in "
                + WORKFLOW_FIELD + ".");
        }
        if (workflow == null)
        {
            workflow = create(name);
        }
        workflow.m_fields.put("dSecurityGroup", request.getData().get("dSecurityGroup", ""));
        workflow.m_fields.put("dWfStatus", IN_PROCESS);
        workflow.m_fields.put("dCompletionDate", "");
        Map first = (Map)workflow.m_steps.get(0);
        String now = Services.formatDate(new Date());
        for (Iterator it = revisions.iterator(); it.hasNext();)
        {
            Revision revision = (Revision)it.next();
            Map document = new LinkedHashMap();
            document.put("dDocName", revision.get("dDocName"));
            document.put("dID", revision.get("dID"));
            document.put("dWfID", workflow.get("dWfID"));
            document.put("dWfDirectory", "");
            document.put("dCollaborationName", "");
            document.put("dWfQueueEnterTs", now);
            workflow.m_documents.add(document);
            moveTo(document, first, IN_PROCESS, "Start", now);
            record(workflow, document, first, "Start", "", request.getUser(), now);
        }
        HdaData out = reply.getData();
        out.getLocalData().putAll(workflow.m_fields);
        out.getLocalData().putAll(first);
        out.put("dAction", "Start");
        out.put("dActionDate", now);
        out.put("wfMailSubject", "Workflow '" + name + "' has content for step '" + first.get("dWfStepName") + "'");
        out.put("wfMailTemplate", MAIL_TEMPLATE);
        out.put("wfUsers", (String)first.get("dWfStepAliases"));
    }

    /**
     * WORKFLOW_APPROVE: a user of its step approves the document of the revision dID; it moves
     * to the next step, or out of the workflow after the last. The reply holds the document, the
     * step it is now at (the last one when it left), the action and the workflow's status.
     */
    public synchronized void approve(Request request, Reply reply) throws ServiceException
    {
        act(request, reply, "Approve", "");
    }

    /**
     * WORKFLOW_REJECT: a user of its step rejects the document of the revision dID with the
     * message wfRejectMessage; it goes back to the first step. The reply is as for approval.
     */
    public synchronized void reject(Request request, Reply reply) throws ServiceException
    {
        act(request, reply, "Reject", request.getData().get("wfRejectMessage", ""));
    }

    /**
     * WORKFLOW_CANCEL: ends the active workflow dWfName; its documents leave it.
     */
    public synchronized void cancel(Request request, Reply reply) throws ServiceException
    {
        Workflow workflow = workflow(request);
        if (!workflow.isActive())
        {
            throw new ServiceException("The workflow '" + workflow.get("dWfName") + "' is not active.");
        }
        String now = Services.formatDate(new Date());
        for (Iterator it = workflow.m_documents.iterator(); it.hasNext();)
        {
            Map document = (Map)it.next();
            record(workflow, document, workflow.stepOf(document), "Cancel", "", request.getUser(), now);
        }
        workflow.m_documents.clear();
        workflow.m_fields.put("dWfStatus", INIT);
        reply.getData().getLocalData().putAll(workflow.m_fields);
        reply.getData().put("dAction", "Cancel");
        reply.getData().put("dActionDate", now);
    }

    /**
     * GET_ACTIVE_WORKFLOWS: the active workflows in ActiveWorkflows.
     */
    public synchronized void getActiveWorkflows(Request request, Reply reply)
    {
        List rows = new ArrayList();
        for (Iterator it = m_workflows.values().iterator(); it.hasNext();)
        {
            Workflow workflow = (Workflow)it.next();
            if (workflow.isActive())
            {
                rows.add(workflow.m_fields);
            }
        }
        reply.getData().putResultSet("ActiveWorkflows", resultSet(rows));
    }

    /**
     * GET_WORKFLOW: the workflow dWfName in Workflow, its steps in WorkflowSteps and
     * WorkflowStepEvents (no step has scripts here) and its documents in WorkflowDocuments.
     */
    public synchronized void getWorkflow(Request request, Reply reply) throws ServiceException
    {
        Workflow workflow = workflow(request);
        HdaData out = reply.getData();
        out.putResultSet("Workflow", resultSet(list(workflow.m_fields)));
        out.putResultSet("WorkflowSteps", resultSet(workflow.m_steps));
        out.putResultSet("WorkflowStepEvents", stepEvents(workflow.m_steps));
        out.putResultSet("WorkflowDocuments", resultSet(workflow.m_documents));
    }

    /**
     * GET_WORKFLOWDOCUMENTS: the workflow dWfName in Workflow and its documents in
     * WorkflowDocuments.
     */
    public synchronized void getWorkflowDocuments(Request request, Reply reply) throws ServiceException
    {
        Workflow workflow = workflow(request);
        reply.getData().putResultSet("Workflow", resultSet(list(workflow.m_fields)));
        reply.getData().putResultSet("WorkflowDocuments", resultSet(workflow.m_documents));
    }

    /**
     * GET_WORKFLOWDOCREVISIONS: the workflow dWfName in Workflow, its steps in WorkflowSteps and
     * the revisions in it, with all their fields, in WorkflowDocuments.
     */
    public synchronized void getWorkflowDocRevisions(Request request, Reply reply) throws ServiceException
    {
        Workflow workflow = workflow(request);
        reply.getData().putResultSet("Workflow", resultSet(list(workflow.m_fields)));
        reply.getData().putResultSet("WorkflowSteps", resultSet(workflow.m_steps));
        reply.getData().putResultSet("WorkflowDocuments", resultSet(revisions(workflow.m_documents)));
    }

    /**
     * GET_WORKFLOW_TEMPLATES: the templates in WorkflowTemplates.
     */
    public void getTemplates(Request request, Reply reply)
    {
        // This stub always lists the one fixed template, StandardReview. The content server lists
        // the workflow templates stored on it.
        Map template = new LinkedHashMap();
        template.put("dWfTemplateName", TEMPLATE_NAME);
        template.put("dWfTemplateDescription", TEMPLATE_DESCRIPTION);
        reply.getData().putResultSet("WorkflowTemplates", resultSet(list(template)));
    }

    /**
     * GET_WORKFLOW_TEMPLATE: the steps of the template dWfTemplateName in WorkflowSteps, and with
     * their (empty) scripts in WorkflowStepEvents.
     */
    public void getTemplate(Request request, Reply reply) throws ServiceException
    {
        String name = require(request, "dWfTemplateName");
        if (!TEMPLATE_NAME.equalsIgnoreCase(name))
        {
            throw new ServiceException("No workflow template is named '" + name + "'.");
        }
        reply.getData().putResultSet("WorkflowSteps", resultSet(templateSteps()));
        reply.getData().putResultSet("WorkflowStepEvents", stepEvents(templateSteps()));
    }

    /**
     * GET_WORKFLOW_QUEUE: for the topic wf_in_queue named in monitoredTopics ("name,counter"
     * pairs), a row of UpdatedUserTopics whose topicValue is an HDA text with the user's queue
     * in WorkflowInQueue: the documents at the steps of active workflows that name the user.
     */
    public synchronized void getQueue(Request request, Reply reply)
    {
        List names = new ArrayList();
        names.add("topicName");
        names.add("topicValue");
        HdaResultSet topics = new HdaResultSet(names);
        String monitored = "," + request.getData().get("monitoredTopics", "") + ",";
        if (monitored.indexOf(",wf_in_queue,") >= 0)
        {
            List rows = new ArrayList();
            String user = request.getUser();
            for (Iterator it = m_workflows.values().iterator(); it.hasNext();)
            {
                Workflow workflow = (Workflow)it.next();
                for (Iterator docs = workflow.m_documents.iterator(); docs.hasNext();)
                {
                    Map document = (Map)docs.next();
                    Map step = workflow.stepOf(document);
                    if (workflow.isActive() && isUserOf(step, user))
                    {
                        Map row = latest(document);
                        row.putAll(document);
                        row.put("dWfName", workflow.get("dWfName"));
                        row.put("dWfStepName", step.get("dWfStepName"));
                        row.put("dWfStepType", step.get("dWfStepType"));
                        rows.add(row);
                    }
                }
            }
            HdaData queue = new HdaData();
            queue.putResultSet("WorkflowInQueue", resultSet(rows));
            topics.addRow(new String[] {"wf_in_queue", queue.toHda(request.getEncoding())});
        }
        reply.getData().putResultSet("UpdatedUserTopics", topics);
    }

    /**
     * GET_WORKFLOW_STEP_INFO and GET_WORKFLOW_STEP_INFO_BY_NAME: a step named by dWfStepName (of
     * the workflow dWfName) or by dWfStepID, or else the step of the document named by dID or
     * dDocName. The reply holds the step in WorkflowStep, its workflow in Workflow, the
     * workflow's steps in WorkflowSteps, the named document in WorkflowDocument, the revisions at
     * that step in Documents, and what was done in the workflow (to the named document only, when
     * one is named) in ActionHistory.
     */
    public synchronized void getStepInfo(Request request, Reply reply) throws ServiceException
    {
        String docName = request.get("dDocName");
        if (!Services.isEmpty(request.get("dID")))
        {
            Revision revision = m_services.getStore().getRevision(request.get("dID"));
            if (revision == null)
            {
                throw new ServiceException("No revision has the dID '" + request.get("dID") + "'.");
            }
            docName = revision.get("dDocName");
        }
        Workflow workflow = Services.isEmpty(request.get("dWfName")) ? null : workflow(request);
        Map step = null;
        if (!Services.isEmpty(request.get("dWfStepName")))
        {
            workflow = workflow(request);
            step = workflow.step(request.get("dWfStepName"));
        }
        else if (!Services.isEmpty(request.get("dWfStepID")))
        {
            for (Iterator it = m_workflows.values().iterator(); it.hasNext() && step == null;)
            {
                Workflow candidate = (Workflow)it.next();
                step = find(candidate.m_steps, "dWfStepID", request.get("dWfStepID"));
                workflow = step == null ? workflow : candidate;
            }
        }
        else if (!Services.isEmpty(docName))
        {
            workflow = workflow != null ? workflow : active(docName);
            Map document = workflow == null ? null : workflow.document(docName);
            step = document == null ? null : workflow.stepOf(document);
        }
        if (step == null)
        {
            throw new ServiceException("No workflow step matches the request.");
        }
        Map document = Services.isEmpty(docName) ? null : workflow.document(docName);
        List atStep = new ArrayList();
        for (Iterator it = workflow.m_documents.iterator(); it.hasNext();)
        {
            Map candidate = (Map)it.next();
            if (step.get("dWfStepID").equals(candidate.get("dWfStepID")))
            {
                atStep.add(candidate);
            }
        }
        List actions = new ArrayList();
        for (Iterator it = workflow.m_actions.iterator(); it.hasNext();)
        {
            Map action = (Map)it.next();
            if (Services.isEmpty(docName) || docName.equalsIgnoreCase((String)action.get("dDocName")))
            {
                actions.add(action);
            }
        }
        HdaData out = reply.getData();
        out.putResultSet("WorkflowStep", resultSet(list(step)));
        out.putResultSet("Workflow", resultSet(list(workflow.m_fields)));
        out.putResultSet("WorkflowSteps", resultSet(workflow.m_steps));
        if (document != null)
        {
            out.putResultSet("WorkflowDocument", resultSet(list(document)));
        }
        out.putResultSet("Documents", resultSet(revisions(atStep)));
        out.putResultSet("ActionHistory", resultSet(actions));
    }

    /**
     * Approves or rejects the document of the revision dID for a user of its step.
     */
    protected void act(Request request, Reply reply, String action, String message) throws ServiceException
    {
        Revision revision = m_services.selectByID(request);
        Workflow workflow = active(revision.get("dDocName"));
        if (workflow == null)
        {
            throw new ServiceException("The document '" + revision.get("dDocName") + "' is in no active workflow.");
        }
        Map document = workflow.document(revision.get("dDocName"));
        Map step = workflow.stepOf(document);
        if (!isUserOf(step, request.getUser()))
        {
            throw new ServiceException("'" + request.getUser() + "' is not a user of the step '"
                + step.get("dWfStepName") + "' of the workflow '" + workflow.get("dWfName") + "'.");
        }
        String now = Services.formatDate(new Date());
        record(workflow, document, step, action, message, request.getUser(), now);
        int index = workflow.m_steps.indexOf(step);
        if (action.equals("Reject"))
        {
            step = (Map)workflow.m_steps.get(0);
            moveTo(document, step, "REJECTED", action, now);
        }
        else if (index + 1 < workflow.m_steps.size())
        {
            step = (Map)workflow.m_steps.get(index + 1);
            moveTo(document, step, IN_PROCESS, action, now);
        }
        else
        {
            document.put("dWfDocState", "FINISHED");
            workflow.m_documents.remove(document);
            if (workflow.m_documents.isEmpty())
            {
                workflow.m_fields.put("dWfStatus", INIT);
                workflow.m_fields.put("dCompletionDate", now);
            }
        }
        HdaData out = reply.getData();
        out.getLocalData().putAll(step);
        out.getLocalData().putAll(document);
        out.put("dWfName", workflow.get("dWfName"));
        out.put("dWfStatus", workflow.get("dWfStatus"));
        out.put("dAction", action);
        out.put("dActionDate", now);
        out.put("wfMessage", message);
    }

    /**
     * Creates the workflow of that name from the template.
     */
    protected Workflow create(String name)
    {
        Workflow workflow = new Workflow();
        String id = String.valueOf(m_nextID++);
        workflow.m_fields.put("dWfID", id);
        workflow.m_fields.put("dWfName", name);
        workflow.m_fields.put("dWfDescription", TEMPLATE_DESCRIPTION);
        workflow.m_fields.put("dWfType", "Basic");
        workflow.m_fields.put("dProjectID", "");
        workflow.m_fields.put("dIsCollaboration", "0");
        List steps = templateSteps();
        for (Iterator it = steps.iterator(); it.hasNext();)
        {
            Map step = (Map)it.next();
            step.put("dWfID", id);
            step.put("dWfStepID", String.valueOf(m_nextID++));
            workflow.m_steps.add(step);
        }
        m_workflows.put(name.toUpperCase(), workflow);
        return workflow;
    }

    /**
     * Returns new maps of the template's steps; one user of a step may act for it.
     */
    protected static List templateSteps()
    {
        List steps = new ArrayList();
        for (int i = 0; i < s_templateSteps.length; i++)
        {
            Map step = new LinkedHashMap();
            step.put("dWfStepName", s_templateSteps[i][0]);
            step.put("dWfStepDescription", s_templateSteps[i][1]);
            step.put("dWfStepAliases", s_templateSteps[i][2]);
            step.put("dWfStepType", s_templateSteps[i][3]);
            // These step settings are fixed in this stub: one user of the step is enough to act
            // for it. On the content server, each step sets whether all of its users must act, or
            // how many.
            step.put("dWfStepIsAll", "0");
            step.put("dWfStepIsWeighted", "0");
            step.put("dWfStepWeight", "1");
            steps.add(step);
        }
        return steps;
    }

    /**
     * Puts a document at a step: its state, the step's users (dWfComputed) and its queue fields.
     */
    protected static void moveTo(Map document, Map step, String state, String action, String now)
    {
        document.put("dWfStepID", step.get("dWfStepID"));
        document.put("dWfDocState", state);
        document.put("dWfComputed", step.get("dWfStepAliases"));
        document.put("dWfQueueActionState", action);
        document.put("dWfQueueEnterTs", now);
        document.put("dWfQueueLastActionTs", now);
    }

    /**
     * Adds an entry to the workflow's action history.
     */
    protected static void record(Workflow workflow, Map document, Map step, String action, String message,
        String user, String now)
    {
        Map entry = new LinkedHashMap();
        entry.put("dWfName", workflow.get("dWfName"));
        entry.put("dWfStepName", step.get("dWfStepName"));
        entry.put("dDocName", document.get("dDocName"));
        entry.put("dID", document.get("dID"));
        entry.put("dAction", action);
        entry.put("dActionDate", now);
        entry.put("dActionMessage", message);
        entry.put("dUsers", user);
        workflow.m_actions.add(entry);
    }

    /**
     * Returns the workflow named by dWfName, failing when there is none.
     */
    protected Workflow workflow(Request request) throws ServiceException
    {
        String name = require(request, "dWfName");
        Workflow workflow = (Workflow)m_workflows.get(name.toUpperCase());
        if (workflow == null)
        {
            throw new ServiceException("No workflow is named '" + name + "'.");
        }
        return workflow;
    }

    /**
     * Returns the active workflow the document is in, or null.
     */
    protected Workflow active(String docName)
    {
        for (Iterator it = m_workflows.values().iterator(); it.hasNext();)
        {
            Workflow workflow = (Workflow)it.next();
            if (workflow.isActive() && workflow.document(docName) != null)
            {
                return workflow;
            }
        }
        return null;
    }

    /**
     * Returns the fields of the latest revision of a workflow document, a new map.
     */
    protected Map latest(Map document)
    {
        Map fields = new LinkedHashMap();
        List revisions = m_services.getStore().getRevisions((String)document.get("dDocName"));
        if (!revisions.isEmpty())
        {
            fields.putAll(((Revision)revisions.get(revisions.size() - 1)).getFields());
        }
        return fields;
    }

    /**
     * Returns rows of the fields of the revisions in the workflow with the workflow fields of
     * their documents.
     */
    protected List revisions(List documents)
    {
        List rows = new ArrayList();
        for (Iterator it = documents.iterator(); it.hasNext();)
        {
            Map document = (Map)it.next();
            Map row = new LinkedHashMap();
            Revision revision = m_services.getStore().getRevision((String)document.get("dID"));
            if (revision != null)
            {
                row.putAll(revision.getFields());
            }
            row.putAll(document);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Tells whether the user is one of the step's users.
     */
    protected static boolean isUserOf(Map step, String user)
    {
        String[] users = ((String)step.get("dWfStepAliases")).split(",");
        for (int i = 0; i < users.length; i++)
        {
            if (users[i].trim().equalsIgnoreCase(user))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the rows of the steps with their entry, update and exit scripts (all empty).
     */
    protected static HdaResultSet stepEvents(List steps)
    {
        List rows = new ArrayList();
        for (Iterator it = steps.iterator(); it.hasNext();)
        {
            Map row = new LinkedHashMap((Map)it.next());
            // This stub always gives empty entry, update and exit scripts. The content server
            // returns the scripts defined for each step.
            row.put("dWfEntryScript", "");
            row.put("dWfUpdateScript", "");
            row.put("dWfExitScript", "");
            rows.add(row);
        }
        return resultSet(rows);
    }

    /**
     * Returns a LocalData value, failing when it is empty.
     */
    protected static String require(Request request, String name) throws ServiceException
    {
        String value = request.get(name);
        if (Services.isEmpty(value))
        {
            throw new ServiceException(request.getService() + " needs a " + name + ".");
        }
        return value;
    }

    /**
     * Returns the first map of the list whose field has the value, or null.
     */
    protected static Map find(List maps, String field, String value)
    {
        for (Iterator it = maps.iterator(); it.hasNext();)
        {
            Map map = (Map)it.next();
            if (value != null && value.equalsIgnoreCase((String)map.get(field)))
            {
                return map;
            }
        }
        return null;
    }

    /**
     * Returns a list of the one map.
     */
    protected static List list(Map map)
    {
        List list = new ArrayList();
        list.add(map);
        return list;
    }

    /**
     * Returns a result set of the rows (maps), with every field a row has.
     */
    protected static HdaResultSet resultSet(List rows)
    {
        List fields = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            HdaResultSet.addFieldNames(fields, (Map)it.next());
        }
        HdaResultSet resultSet = new HdaResultSet(fields);
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            resultSet.addRow((Map)it.next());
        }
        return resultSet;
    }
}
